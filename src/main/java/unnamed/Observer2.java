/*
 * Observer whose four callbacks default to doing nothing; EMPTY is a shared Observer2Companion.
 */
package unnamed;

public interface Observer2 {
    Observer2Companion EMPTY = new Observer2Companion();

    default void onEvent(ProportionalSpan it) {
    }

    default void onStart() {
    }

    default void onStop() {
    }

    default void onReset() {
    }
}
