/*
 * Continuation for WeatherSupport.fetchSnapshot. On resumption it stores the result, sets the top
 * bit of label, and calls fetchSnapshot again with itself.
 */
package unnamed;

public final class SuspendContinuationWrapper extends Continuation2 {
    public final WeatherSupport support;

    public Object result;
    public int label;

    public SuspendContinuationWrapper(WeatherSupport support, Continuation2 continuation) {
        super(continuation);
        this.support = support;
    }

    @Override // unnamed.Continuation2
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        final Object snapshot = support.fetchSnapshot(this);
        // The suspension marker is passed through unchanged. Any other result is returned wrapped
        // in Failure2.
        if (snapshot == wy1.COROUTINE_SUSPENDED) {
            return snapshot;
        }
        return new Failure2(snapshot);
    }
}
