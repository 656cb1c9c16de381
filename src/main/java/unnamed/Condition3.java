/*
 * Single-method check that yields a boolean result on demand.
 */
package unnamed;

public interface Condition3 {
    boolean check();
}
