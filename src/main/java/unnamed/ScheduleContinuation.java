/*
 * Resumption state for SetScheduleWorker.runSchedule. When resumed, it records the result, sets
 * the sign bit of label and re-enters runSchedule with itself, returning whatever that call
 * returns.
 */
package unnamed;

import jp.co.weltalin.android.haas.worker.SetScheduleWorker;

public final class ScheduleContinuation extends ContinuationBase {

    public final SetScheduleWorker worker;
    public Object result;
    public int label;

    public ScheduleContinuation(SetScheduleWorker setScheduleWorker, ContinuationBase continuation) {
        super(continuation);
        this.worker = setScheduleWorker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.worker.runSchedule(this);
    }
}
