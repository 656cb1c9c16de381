/*
 * Continuation state for runSuspending. On resume it stores the result, flags resultState, and
 * re-runs the worker.
 */
package unnamed;

public final class SuspendingResultWrapper extends Continuation2 {
    public final MultiRoleHolder worker;
    public Object result;
    public int resultState;

    public SuspendingResultWrapper(MultiRoleHolder multiRoleHolder, Continuation2 continuation) {
        super(continuation);
        this.worker = multiRoleHolder;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit tells runSuspending that this is a resumption, not a fresh call.
        this.resultState |= Integer.MIN_VALUE;
        Object runSuspending = this.worker.runSuspending(this);
        // The suspension marker is passed through unchanged; any finished value is wrapped in
        // Failure2 before it is returned.
        if (runSuspending == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return runSuspending;
        }
        return new Failure2(runSuspending);
    }
}
