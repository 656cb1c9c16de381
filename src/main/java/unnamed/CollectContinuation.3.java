package unnamed;

public final class CollectContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final FlowCollectorDispatcher owner;

    public CollectContinuation(FlowCollectorDispatcher flowCollectorDispatcher, Continuation continuation) {
        super(continuation);
        this.owner = flowCollectorDispatcher;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label marks this as a resumed call, so execute continues from
        // the saved state instead of starting over.
        this.label |= Integer.MIN_VALUE;
        return this.owner.execute((Object) null, this);
    }
}
