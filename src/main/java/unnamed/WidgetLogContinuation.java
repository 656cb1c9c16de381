/*
 * Continuation for WidgetLogWorker.countWidgetUsersB, whose fields keep that method's locals (a
 * LazyValue2, an int array, an object and four ints) across suspension. Each resume stores the
 * result and calls back into the worker with this object.
 */
package unnamed;

import jp.co.weltalin.android.weather.feature.widget.log.WidgetLogWorker;

public final class WidgetLogContinuation extends ww1 {
    public LazyValue2 savedValue;
    public int[] savedArray;
    public Object savedObject;
    public int savedInt1;
    public int savedInt2;
    public int savedInt3;
    public int savedInt4;
    public Object result;
    public int label;
    public final WidgetLogWorker worker;

    public WidgetLogContinuation(WidgetLogWorker widgetLogWorker, ww1 c) {
        super(c);
        this.worker = widgetLogWorker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit of label marks a resumed call, and the method's two other arguments are
        // passed as null.
        this.label |= 0x80000000;
        return this.worker.countWidgetUsersB(null, null, this);
    }
}
