/*
 * Continuation frame for FlowCollectorDispatcher.execute. On resumption it keeps the incoming
 * result, sets the sign bit of label and re-enters execute, passing itself as the continuation.
 */
package unnamed;

public final class ExecuteSuspendWrapper extends ContinuationImpl {
    public Object result;
    public int label;
    public final FlowCollectorDispatcher owner;

    public ExecuteSuspendWrapper(FlowCollectorDispatcher dispatcher, Continuation continuation) {
        super(continuation);
        this.owner = dispatcher;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= 0x80000000;
        return this.owner.execute(null, this);
    }
}
