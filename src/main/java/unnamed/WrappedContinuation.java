/*
 * Resumption frame for WeatherSupport.fetchConfig: each resume stores the value, sets the sign bit
 * of label and calls fetchConfig again with this object.
 */
package unnamed;

public final class WrappedContinuation extends Continuation2 {
    public final WeatherSupport field;
    public int label;
    public Object result;

    public WrappedContinuation(WeatherSupport weatherSupport, Continuation2 continuation2) {
        super(continuation2);
        this.field = weatherSupport;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object fetchConfig = this.field.fetchConfig(this);
        // The suspension marker is returned unchanged; any other result is returned wrapped in a
        // new Failure2.
        return fetchConfig == CoroutineSingletons.COROUTINE_SUSPENDED ? fetchConfig : new Failure2(fetchConfig);
    }
}
