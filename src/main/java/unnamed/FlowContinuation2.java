/*
 * Resumption object for DeepLinkRouter.resolveAreaParam: invokeSuspend stores the resumed value,
 * sets the sign bit of label and calls resolveAreaParam again with null arguments and itself as
 * continuation.
 */
package unnamed;

public final class FlowContinuation2 extends Continuation2 {
    public RadarParams state;
    public int label;
    public Object result;
    public final DeepLinkRouter owner;

    public FlowContinuation2(DeepLinkRouter receiver, Continuation2 continuation) {
        super(continuation);
        this.owner = receiver;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.resolveAreaParam(null, null, null, this);
    }
}
