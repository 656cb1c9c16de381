/*
 * Continuation that stores the latest result and sets the sign bit of state, leaving its lower
 * bits intact. It then re-enters owner.loadDataVersion, passing itself.
 */
package unnamed;

public final class ResumableContinuation extends Continuation4 {
    public Object result;
    public int state;
    public final WeatherDataStore owner;

    public ResumableContinuation(WeatherDataStore owner, Continuation4 continuation) {
        this.owner = owner;
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.state |= Integer.MIN_VALUE;
        return this.owner.loadDataVersion(null, this);
    }
}
