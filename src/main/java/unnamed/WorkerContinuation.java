/*
 * Holds what resuming CurrentAreaPushWorker.pushCurrentArea needs: result, label and the parent
 * continuation.
 */
package unnamed;

import jp.co.weltalin.android.weather.app.background.CurrentAreaPushWorker;

public final class WorkerContinuation extends ww1 {
    public final CurrentAreaPushWorker this$0;
    public Object result;
    public int label;

    public WorkerContinuation(CurrentAreaPushWorker currentAreaPushWorker, ww1 continuation) {
        super(continuation);
        this.this$0 = currentAreaPushWorker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets label's top bit before re-entering pushCurrentArea with this object, leaving the
        // other bits of label intact.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.pushCurrentArea(this);
    }
}
