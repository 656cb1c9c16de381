/*
 * One suspendable step taking an ActionCallback2 and a continuation.
 */
package unnamed;

public interface SuspendStep {
    Object execute(ActionCallback2 textFieldState, Continuation continuation);
}
