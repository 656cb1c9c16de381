/*
 * Continuation frame for CoroutineStep2.invokeSuspend. Resuming records the result, sets the sign
 * bit of label, and calls the owner again with null and this frame.
 */
package unnamed;

public final class SuspendedCallContinuation extends Continuation4 {

    public final CoroutineStep2 owner;

    public Object result;

    public int label;

    public SuspendedCallContinuation(CoroutineStep2 owner, Continuation3 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return owner.invokeSuspend(null, this);
    }
}
