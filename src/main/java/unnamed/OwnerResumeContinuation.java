/*
 * Suspension state for the RadarPreferences float read. On resume it stores the result, sets the
 * label's sign bit and calls readFloatPref again, passing itself.
 */
package unnamed;

public final class OwnerResumeContinuation extends Continuation2 {
    public Object result;
    public int label;
    public final RadarPreferences owner;

    public OwnerResumeContinuation(RadarPreferences radarPreferences, Continuation2 continuation) {
        super(continuation);
        this.owner = radarPreferences;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.readFloatPref(null, this);
    }
}
