/*
 * Continuation for WidgetConfigViewModel.loadWidgetConfig. On resume it stores the value, sets the
 * sign bit of label, and calls loadWidgetConfig again with itself, returning that result
 * unchanged.
 */
package unnamed;

public final class SuspendCallContinuation extends Continuation4 {
    public int intState;
    public Object result;
    public int label;
    public final WidgetConfigViewModel owner;

    public SuspendCallContinuation(WidgetConfigViewModel widgetConfigViewModel, Continuation4 continuation) {
        super(continuation);
        this.owner = widgetConfigViewModel;
    }

    @Override // unnamed.Continuation4
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.loadWidgetConfig(this);
    }
}
