/*
 * Resumption object for runSuspendedCheck: after storing the result and setting the sign bit of
 * label, it re-enters the check. It wraps a finished value in Result2 and passes
 * COROUTINE_SUSPENDED through unwrapped.
 */
package unnamed;

public final class SuspendedCheckContinuation extends Continuation4 {
    public Object result;
    public int label;
    public final MultiRoleWrapper wrapper;

    public SuspendedCheckContinuation(MultiRoleWrapper wrapper, Continuation4 continuation) {
        super(continuation);
        this.wrapper = wrapper;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        Object o = wrapper.runSuspendedCheck(this);
        if (o == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return o;
        }
        return new Result2(o);
    }
}
