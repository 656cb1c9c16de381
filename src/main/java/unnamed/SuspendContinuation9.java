/*
 * Continuation frame for WeatherClient.fetchLayer: on resumption it stores the result, sets the
 * sign bit of label, and calls fetchLayer again with a null first argument and this frame. The
 * suspended marker is passed straight through; any other value is wrapped in a new Failure2.
 */
package unnamed;

public final class SuspendContinuation9 extends Continuation2 {
    public Object result;
    public int label;
    public final WeatherClient coroutine;

    public SuspendContinuation9(final WeatherClient coroutine, final Continuation2 continuation) {
        super(continuation);
        this.coroutine = coroutine;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        final Object fetchLayer = this.coroutine.fetchLayer(null, this);
        if (fetchLayer == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return fetchLayer;
        }
        return new Failure2(fetchLayer);
    }
}
