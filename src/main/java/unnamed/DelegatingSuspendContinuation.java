/*
 * Resume point for a suspended SnowDepthAreaStore.consumeTemporaryArea: invokeSuspend stores the
 * result, flags label and calls the method again with this continuation.
 */
package unnamed;

public final class DelegatingSuspendContinuation extends Continuation2 {

    public final SnowDepthAreaStore owner;
    public Object result;
    public int label;

    public DelegatingSuspendContinuation(SnowDepthAreaStore owner, Continuation2 uCont) {
        super(uCont);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit in label marks the call as a resumption rather than a fresh start.
        this.label |= Integer.MIN_VALUE;
        return this.owner.consumeTemporaryArea(this);
    }
}
