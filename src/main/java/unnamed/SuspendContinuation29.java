/*
 * Continuation for ConfigStore.scheduleWeeklyRefresh. On resume it stores the result, sets the
 * sign bit of label to mark the resume, and calls the method again with itself.
 */
package unnamed;

public final class SuspendContinuation29 extends ContinuationImpl {
    public Object result;
    public int label;
    public final ConfigStore this$0;
    
    public SuspendContinuation29(final ConfigStore this$0, final ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = this$0;
    }
    
    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.scheduleWeeklyRefresh(this);
    }
}
