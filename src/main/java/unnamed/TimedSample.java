/*
 * Pairs a long value with the time held by TimedBase. withTime copies the value to a new time, and
 * copyFrom replaces only the value, keeping this time.
 */
package unnamed;

public final class TimedSample extends TimedBase {
    public long value;

    public TimedSample(long time, long value) {
        super(time);
        this.value = value;
    }

    @Override
    public final void copyFrom(TimedBase from) {
        // A from that is not a TimedSample throws ClassCastException.
        this.value = ((TimedSample) from).value;
    }

    @Override
    public final TimedBase withTime(long time) {
        return new TimedSample(time, this.value);
    }
}
