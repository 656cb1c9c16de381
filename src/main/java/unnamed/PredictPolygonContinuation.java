/*
 * Continuation that carries the suspended state of PredictPolygonWorker.predictPolygons. On
 * resumption it stores the result, sets the top bit of resultState and calls predictPolygons again
 * with itself.
 */
package unnamed;

import jp.co.weltalin.android.haas.worker.PredictPolygonWorker;

public final class PredictPolygonContinuation extends Continuation2 {
    public final PredictPolygonWorker worker;
    public Object result;
    public int resultState;

    public PredictPolygonContinuation(PredictPolygonWorker worker, Continuation2 completion) {
        super(completion);
        this.worker = worker;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.resultState |= Integer.MIN_VALUE;
        return worker.predictPolygons(this);
    }
}
