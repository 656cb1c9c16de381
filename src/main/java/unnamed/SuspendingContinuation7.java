/*
 * A continuation frame for ModifierFactory.awaitFlow. When it resumes, it records the result, sets
 * the sign bit of label, and calls awaitFlow again with null arguments and itself as the
 * continuation.
 */
package unnamed;

public final class SuspendingContinuation7 extends Continuation2 {
    public Object result;
    public int label;
    public FlowSource flow;

    public SuspendingContinuation7(ContinuationCallback p) {
        super(p);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return ModifierFactory.awaitFlow(null, null, null, this);
    }
}
