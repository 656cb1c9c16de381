/*
 * Resume object for WidgetLogWorker.countWidgetUsersC. It records the resumed result, sets the
 * sign bit of labelState and calls the method again with two null arguments and itself, while the
 * other fields are left for that method to use.
 */
package unnamed;

import jp.co.weltalin.android.weather.feature.widget.log.WidgetLogWorker;

public final class WidgetLogContinuation2 extends Continuation2 {

    public LazyValue2 state;
    public int[] levels;
    public Object data;
    public Object result;
    public int labelState;
    public int index;
    public int count;
    public int offset;
    public int step;
    public final WidgetLogWorker worker;

    public WidgetLogContinuation2(WidgetLogWorker worker, Continuation2 continuation2) {
        super(continuation2);
        this.worker = worker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.labelState |= Integer.MIN_VALUE;
        return this.worker.countWidgetUsersC(null, null, this);
    }
}
