/*
 * Holds suspended-call state for SuspendingDispatchElement.dispatch; resuming stores the incoming
 * result and re-enters dispatch with this object.
 */
package unnamed;

public final class FlowContinuation extends ContinuationWrapper {
    public FlowFunction flow;
    public Object result;
    public int label;
    public final SuspendingDispatchElement this$0;

    public FlowContinuation(SuspendingDispatchElement suspendingDispatchElement, ContinuationWrapper continuation) {
        super(continuation);
        this.this$0 = suspendingDispatchElement;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets only the sign bit, so the lower bits of label are kept for the re-entered call.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.dispatch(null, this);
    }
}
