/*
 * Resumption frame for StepRunner.runStep, with four slots of StepScope, StepValue and StepState
 * plus the result and label.
 */
package unnamed;

public final class SuspendStepContinuation extends Continuation4 {
    public StepScope L$0;
    public StepValue L$1;
    public StepValue L$2;
    public StepState L$3;
    public Object result;
    public int label;
    public final StepRunner this$0;

    public SuspendStepContinuation(StepRunner f$0, Continuation4 continuation) {
        super(continuation);
        this.this$0 = f$0;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Resuming sets the sign bit of label, then calls runStep again with null arguments and
        // this frame.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.runStep(null, null, null, null, this);
    }
}
