/*
 * Holds saved state for a suspended WidgetIntentDispatcher.dispatchDestination call: the intent,
 * action, result and label. Resuming stores the result, sets the sign bit of label and calls
 * dispatchDestination again with this same object, which returns its result.
 */
package unnamed;

import jp.co.weltalin.android.weather.app.WidgetIntentDispatcher;

public final class DispatcherContinuation extends Continuation2 {
    public WidgetIntentData intent;
    public Object result;
    public String action;
    public final WidgetIntentDispatcher dispatcher;
    public int label;

    public DispatcherContinuation(WidgetIntentDispatcher widgetIntentDispatcher, Continuation2 continuation2) {
        super(continuation2);
        this.dispatcher = widgetIntentDispatcher;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        int i = WidgetIntentDispatcher.UNSET_VALUE;
        return this.dispatcher.dispatchDestination((DispatcherContinuation) this);
    }
}
