/*
 * Source that exposes a current value and the Dispatcher that goes with it.
 */
package unnamed;

public interface ValueSource2 {
    Object getValue();

    Dispatcher getDispatcher();
}
