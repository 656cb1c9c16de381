/*
 * Mutable holder for two timestamps and a peak value. The no-argument constructor starts them at
 * Long.MIN_VALUE + 1 and -Float.MAX_VALUE; the int constructor leaves all three at zero.
 */
package unnamed;

public final class TimingState {
    public long lastTimestamp;
    public float peakValue;
    public long lastEventTime;

    public TimingState() {
        lastTimestamp = -9223372036854775807L;
        peakValue = -3.4028235E38f;
        lastEventTime = -9223372036854775807L;
    }

    public TimingState(int marker) {
    }
}
