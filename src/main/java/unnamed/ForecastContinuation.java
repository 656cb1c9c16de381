/*
 * Holds the resume state for a suspended loadTyphoon call on a WeatherDataStore. Resuming stores
 * the result, sets the sign bit of label, and calls loadTyphoon again with a null first argument
 * and this object as the continuation.
 */
package unnamed;

public final class ForecastContinuation
extends Continuation4 {
    public Object result;
    public int label;
    public final WeatherDataStore owner;

    public ForecastContinuation(WeatherDataStore weatherDataStore, Continuation4 continuation4) {
        super(continuation4);
        this.owner = weatherDataStore;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        this.label |= Integer.MIN_VALUE;
        return this.owner.loadTyphoon(null, this);
    }
}
