/*
 * Continuation that stores the resumed result, sets the label's sign bit, and re-enters
 * SuspendOps.run with null arguments and itself; the saved fields carry state across suspension.
 */
package unnamed;

public final class ResumeStateMachine extends Continuation2 {
    public Object savedFlow;
    public ContextHolder savedArg;
    public Object savedState;
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return SuspendOps.run(null, null, null, null, this);
    }

    public ResumeStateMachine(ContinuationHandle continuation) {
        super(continuation);
    }
}
