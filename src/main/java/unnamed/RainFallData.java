/*
 * Immutable rain-fall record that exposes message, time left and bitmap through its two
 * interfaces. Equality, hashing and string form all cover every one of its six fields.
 */
package unnamed;

import android.graphics.Bitmap;

public final class RainFallData implements WeatherCondition, BitmapSource {

    public final String message;

    public final Precipitation type;

    public final int timeLeft;

    public final EmptyStateHolder observationTime;

    public final Bitmap bitmap;

    public final String jisCode;

    public RainFallData(String message, Precipitation type, int timeLeft, EmptyStateHolder observationTime, Bitmap bitmap, String jisCode) {
        this.message = message;
        this.type = type;
        this.timeLeft = timeLeft;
        this.observationTime = observationTime;
        this.bitmap = bitmap;
        this.jisCode = jisCode;
    }

    @Override
    public final String getMessage() {
        return this.message;
    }

    @Override
    public final int getTimeLeft() {
        return this.timeLeft;
    }

    @Override
    public final Bitmap getBitmap() {
        return this.bitmap;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RainFallData)) {
            return false;
        }
        RainFallData rainFallData = (RainFallData) other;
        // type is compared with != (identity), and the other objects go through
        // EqualityUtils.areEqual. Any single differing field makes the records unequal.
        if (!EqualityUtils.areEqual(this.message, rainFallData.message) || this.type != rainFallData.type || this.timeLeft != rainFallData.timeLeft || !EqualityUtils.areEqual(this.observationTime, rainFallData.observationTime) || !EqualityUtils.areEqual(this.bitmap, rainFallData.bitmap) || !EqualityUtils.areEqual(this.jisCode, rainFallData.jisCode)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Multiply-by-31 chain: with message hash m and type hash t, the running value is (t +
        // 31m) * 31 before timeLeft is mixed in. message, type, observationTime and jisCode are
        // dereferenced, so they must be non-null here.
        int i = this.message.hashCode() * 31;
        int i1 = (this.type.hashCode() + i) * 31;
        int withTimeLeft = StringFormat.mixHash(this.timeLeft, i1, 31);
        int withObservationTime = HashUtils.mixHash(this.observationTime.value, withTimeLeft, 31);
        Bitmap bitmap = this.bitmap;
        // bitmap is the only field tolerated as null; it then contributes 0.
        int i2 = (withObservationTime + (bitmap == null ? 0 : bitmap.hashCode())) * 31;
        return this.jisCode.hashCode() + i2;
    }

    @Override
    public final String toString() {
        return "RainFall(message=" + this.message + ", type=" + this.type + ", timeLeft=" + this.timeLeft + ", observationTime=" + this.observationTime + ", bitmap=" + this.bitmap + ", jisCode=" + this.jisCode + ")";
    }
}
