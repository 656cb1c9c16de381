/*
 * Stores a resumed result and re-enters the worker's method c with this same object, which keeps
 * the result and label between calls.
 */
package unnamed;

import jp.co.weltalin.android.haas.worker.PredictAreaWorker;

public final class PredictAreaWorkerContinuation extends Continuation2 {
    public final PredictAreaWorker worker;
    public Object result;
    public int label;

    public PredictAreaWorkerContinuation(PredictAreaWorker worker, Continuation2 continuation) {
            super(continuation);
            this.worker = worker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the top bit of label before re-entering, so c receives this object with the flag
        // set.
        this.label |= Integer.MIN_VALUE;
        return this.worker.c(this);
    }
}
