/*
 * Suspension state for WeatherNotifier.refreshNotification. On resume it stores the result, sets
 * the label's sign bit and re-enters that method with itself.
 */
package unnamed;

public final class ResultContinuation extends Continuation2 {
    public Object result;
    public int label;
    public final WeatherNotifier owner;

    public ResultContinuation(WeatherNotifier weatherNotifier, Continuation2 continuation) {
        super(continuation);
        this.owner = weatherNotifier;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.refreshNotification(null, this);
    }
}
