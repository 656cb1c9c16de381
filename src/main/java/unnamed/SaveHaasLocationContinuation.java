/*
 * Holds suspended-call state for a SaveHaasLocationWorker. Resuming stores the incoming result and
 * sets the sign bit of label, then calls the worker's c method with this object, which gives it
 * access to both fields.
 */
package unnamed;

import jp.co.weltalin.android.haas.worker.SaveHaasLocationWorker;

public final class SaveHaasLocationContinuation extends ContinuationWrapper {
    public Object result;
    public int label;
    public final SaveHaasLocationWorker this$0;

    public SaveHaasLocationContinuation(SaveHaasLocationWorker saveHaasLocationWorker, ContinuationWrapper continuation) {
        super(continuation);
        this.this$0 = saveHaasLocationWorker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.c(this);
    }
}
