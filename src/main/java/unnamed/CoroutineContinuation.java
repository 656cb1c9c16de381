/*
 * Resumes DelayCounter.execute. invokeSuspend stores the value it resumes with, sets the sign bit
 * of label, re-enters execute with this frame, and wraps any result other than the suspended
 * marker in a SuspendResult.
 */
package unnamed;

public final class CoroutineContinuation extends Continuation2 {
    public final DelayCounter owner;
    public Object result;
    public int label;

    public CoroutineContinuation(DelayCounter delayCounter, Continuation2 continuation2) {
        super(continuation2);
        this.owner = delayCounter;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        this.label |= Integer.MIN_VALUE;
        object = this.owner.execute(null, 0, 0L, this);
        return object == CoroutineState.COROUTINE_SUSPENDED ? object : new SuspendResult(object);
    }
}
