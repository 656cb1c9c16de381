/*
 * Continuation frame for PointFlow.collect: each resumption stores the result, sets the sign bit
 * of label, and calls collect again with a null first argument and this frame, returning whatever
 * collect returns.
 */
package unnamed;

public final class SuspendResultContinuation2 extends Continuation2 {
    public Object result;
    public int label;
    public final PointFlow owner;

    public SuspendResultContinuation2(final PointFlow owner, final Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.collect(null, this);
    }
}
