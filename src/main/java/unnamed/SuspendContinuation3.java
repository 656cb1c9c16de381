/*
 * Resumes a suspended call to WidgetSizeUtils.launchWidgetContent by re-entering it with this
 * continuation as its state.
 */
package unnamed;

public final class SuspendContinuation3 extends Continuation2 {
    public Object result;
    public int label;

    public SuspendContinuation3(CoroutineContinuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label marks this call as a resumption; the lower bits keep the
        // state that launchWidgetContent stored.
        this.label |= Integer.MIN_VALUE;
        WidgetSizeUtils.launchWidgetContent(null, this);
        return CoroutineState.COROUTINE_SUSPENDED;
    }
}
