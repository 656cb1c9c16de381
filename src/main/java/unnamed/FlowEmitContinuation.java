package unnamed;

/**
 * Suspension state for DispatchFlow.emit. emit reads result and label back when it resumes.
 */
public final class FlowEmitContinuation extends BaseContinuation {

    public Object result;
    public int label;
    public final DispatchFlow flow;

    public FlowEmitContinuation(DispatchFlow dispatchFlow, Continuation continuation) {
        super(continuation);
        this.flow = dispatchFlow;
        // flow is assigned after super, so it is not yet set while the base constructor runs.
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // sign bit marks a resumed call
        this.label |= 0x80000000;
        return this.flow.emit(null, this);
    }
}
