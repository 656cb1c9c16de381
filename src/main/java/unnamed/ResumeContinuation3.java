/*
 * Resumption state for a suspended FlowBuilder.awaitCompletion call. When resumed, it stores the
 * result, sets the sign bit of label and calls awaitCompletion again with null arguments and
 * itself. It then always reports suspension.
 */
package unnamed;

public final class ResumeContinuation3 extends ContinuationBase {

    public Object savedState;
    public Object result;
    public int label;

    public ResumeContinuation3(ContinuationRef continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        FlowBuilder.awaitCompletion(null, null, null, this);
        return SuspendMarker.COROUTINE_SUSPENDED;
    }
}
