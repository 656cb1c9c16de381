/*
 * Enumerates four outcomes: success, reregistration, cancellation and an already-selected state.
 */
package unnamed;

public enum SelectionResult {
    SUCCESSFUL, 
    REREGISTER, 
    CANCELLED, 
    ALREADY_SELECTED;
}
