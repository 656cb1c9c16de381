/*
 * Holds the suspended state of WidgetWorkScheduler.hasWidgets: the step label, the value it is
 * resumed with, and a saved OldWidgetRepositoryImpl. On resumption it stores that value, sets the
 * sign bit of label and calls hasWidgets again with this frame.
 */
package unnamed;

import jp.co.weltalin.android.weather.app.background.WidgetWorkScheduler;

public final class BackgroundContinuation extends Continuation2 {
    public int label;
    public Object result;
    public OldWidgetRepositoryImpl widgetRepositoryContent;
    public final WidgetWorkScheduler scheduler;

    public BackgroundContinuation(WidgetWorkScheduler widgetWorkScheduler, Continuation2 continuation) {
        super(continuation);
        this.scheduler = widgetWorkScheduler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.scheduler.hasWidgets(null, this);
    }
}
