/*
 * Holds the state for resuming GraphWorker.doWork. On resume it saves the result, sets the high
 * bit of label and calls doWork again with itself as the continuation.
 */
package unnamed;

import jp.co.weltalin.android.weather.feature.widget.impl.graph.GraphWorker;

public final class GraphWorkerContinuation extends Continuation2{
    public Object result;
    public int label;
    public final GraphWorker worker;

    public GraphWorkerContinuation(final GraphWorker worker, final Continuation2 continuation) {
        super(continuation);
        this.worker = worker;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.worker.doWork(this);
    }
}
