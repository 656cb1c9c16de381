/*
 * Immutable value pairing a capture frame rate with an SVC temporal layer count; two configs are
 * equal when both fields match, with the float compared by ==. The constructor takes the count
 * first and the rate second, the reverse of the field order.
 */
package unnamed;

public final class TemporalLayerConfig implements SpliceCommandBase {
    public final float captureFrameRate;
    public final int svcTemporalLayerCount;

    public TemporalLayerConfig(int i, float f) {
        this.captureFrameRate = f;
        this.svcTemporalLayerCount = i;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && TemporalLayerConfig.class == obj.getClass()) {
            TemporalLayerConfig other = (TemporalLayerConfig) obj;
            if (this.captureFrameRate == other.captureFrameRate && this.svcTemporalLayerCount == other.svcTemporalLayerCount) {
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Starts from 527, which is 17 * 31.
        return ColorMath.accumulateHash(527, this.captureFrameRate, 31) + this.svcTemporalLayerCount;
    }

    @Override
    public final String toString() {
        return "smta: captureFrameRate=" + this.captureFrameRate + ", svcTemporalLayerCount=" + this.svcTemporalLayerCount;
    }
}
