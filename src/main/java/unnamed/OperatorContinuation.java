/*
 * Holds suspended-call state for AppHelper.fetchStatusCode; resuming stores the result, sets the
 * sign bit of label and calls fetchStatusCode again with this object.
 */
package unnamed;

public final class OperatorContinuation extends ContinuationWrapper {
    public Object result;
    public int label;
    public final AppHelper this$0;

    public OperatorContinuation(AppHelper appHelper, ContinuationWrapper continuation) {
        super(continuation);
        this.this$0 = appHelper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.fetchStatusCode(null, this);
    }
}
