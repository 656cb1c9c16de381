/*
 * Single-method interface whose implementations supply an s72 from provideValue.
 */
package unnamed;

public interface ValueSource3 {

    s72 provideValue();
}
