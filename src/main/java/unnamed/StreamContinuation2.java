package unnamed;

public final class StreamContinuation2 extends Continuation2 {
    public int label;
    public Object result;
    public final RadarPreferences owner;

    public StreamContinuation2(RadarPreferences radarPreferences, Continuation2 continuation) {
        super(continuation);
        this.owner = radarPreferences;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit of label flags a resumption; result keeps the value writeTelemetryPref is
        // resumed with.
        this.label |= Integer.MIN_VALUE;
        return this.owner.writeTelemetryPref(false, this);
    }
}
