/*
 * A resumption frame for FlowCollectorDispatcher.execute. When resumed it stores the result and
 * sets the sign bit of label, then calls execute again with a null first argument and itself.
 */
package unnamed;

public final class ChannelSuspendContinuation extends Continuation2 {

    public Object result;
    public int label;
    public final FlowCollectorDispatcher owner;

    public ChannelSuspendContinuation(FlowCollectorDispatcher owner, uw1 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.execute(null, this);
    }
}
