/*
 * Time-based easing that moves a value from start to end over a fixed duration after a delay,
 * shaped by a float interpolator. getValueAt turns clamped elapsed time into a fraction, getValue
 * estimates velocity from two getValueAt samples one millisecond apart, and getDuration is delay
 * plus duration.
 */
package unnamed;

public final class DurationEasing implements Easing {

    public final int durationMillis;

    public final FloatInterpolator easing;
    public final long durationMicros;
    public final long delayMicros;

    public DurationEasing(int durationMillis, int i2, FloatInterpolator easing) {
        this.durationMillis = durationMillis;
        this.easing = easing;
        // Milliseconds times 1,000,000, the same unit as playTimeNanos; 300 ms gives 300,000,000.
        this.durationMicros = durationMillis * 1000000L;
        this.delayMicros = i2 * 1000000L;
    }

    @Override
    public final float getValue(long playTimeNanos, float startValue, float endValue, float startVelocity) {
        long j = playTimeNanos - this.delayMicros;
        if(j < 0) {
            j = 0;
        }
        long j_ = this.durationMicros;
        if(j > j_) {
            j = j_;
        }
        // With no elapsed time, including the whole delay phase, the start velocity is returned
        // unchanged.
        if(j == 0) {
            return startVelocity;
        }
        // Value at j minus value 1,000,000 units earlier, times 1000, gives change per second;
        // linear 0 to 100 over 100 ms gives 1 per step, 1000 per second.
        return (getValueAt(j + this.delayMicros, startValue, endValue, startVelocity) - getValueAt(j - 1000000 + this.delayMicros, startValue, endValue, startVelocity)) * ((float)1000);
    }

    @Override
    public final long getDuration(float startValue, float endValue, float startVelocity) {
        return this.delayMicros + this.durationMicros;
    }

    @Override
    public final float getValueAt(long playTimeNanos, float startValue, float endValue, float startVelocity) {
        long j = playTimeNanos - this.delayMicros;
        if(j < 0) {
            j = 0;
        }
        long j_ = this.durationMicros;
        if(j > j_) {
            j = j_;
        }
        // A zero duration jumps straight to fraction 1 and avoids dividing by zero; 150 ms elapsed
        // of 300 ms gives 0.5.
        float fInterpolate = this.durationMillis == 0 ? 1.0f : ((float)j) / ((float)j_);
        float fInterpolate2 = this.easing.interpolate(fInterpolate);
        return (1.0f - fInterpolate2) * startValue + endValue * fInterpolate2;
    }
}
