/*
 * Continuation for WeatherDataStore.loadForecast: on resume it records the result, sets the sign
 * bit of label and calls loadForecast again with a null first argument and itself.
 */
package unnamed;

public final class FlowContinuation3 extends ContinuationImpl {
    public int label;
    public Object result;
    public final WeatherDataStore owner;

    public FlowContinuation3(WeatherDataStore weatherDataStore, ContinuationImpl continuation) {
        super(continuation);
        this.owner = weatherDataStore;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.loadForecast(null, this);
    }
}
