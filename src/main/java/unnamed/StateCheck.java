/*
 * On/off check with a single shared EmptyStateCheck exposed as EMPTY.
 */
package unnamed;

public interface StateCheck {
    EmptyStateCheck EMPTY = new EmptyStateCheck();

    boolean isEnabled();
}
