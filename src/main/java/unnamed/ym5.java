/*
 * Interface that adds c(), returning a tm5, to ln5.
 */
package unnamed;

public interface ym5 extends ln5 {
   tm5 c();
}
