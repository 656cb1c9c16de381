/*
 * Immutable snapshot of a rain forecast for one point: three flags, a precipitation type, a
 * message, a time-left count and the observation time. A shared EMPTY instance is built once at
 * class load. It gives a default with every flag false, type UNKNOWN, an empty message, zero time
 * left and an initial time from DateUtil. Equality and hashing cover all seven fields.
 */
package unnamed;

public final class PointRainFall {
    public static final PointRainFall EMPTY;
    public final boolean willRain;
    public final boolean willRainStop;
    public final boolean isRainBandActive;
    public final Precipitation rainType;
    public final String message;
    public final int timeLeft;
    public final EmptyStateHolder observationTime;

    static {
        EmptyStateHolder initialTime = DateUtil.initial(EmptyStateHolder.Companion);
        PointRainFall pointRainFall = new PointRainFall(false, false, false, Precipitation.UNKNOWN, "", 0, initialTime);
        EMPTY = pointRainFall;
    }

    public PointRainFall(boolean willRain, boolean willRainStop, boolean isRainBandActive, Precipitation rainType, String message, int timeLeft, EmptyStateHolder observationTime) {
        // Each getClass() call throws NullPointerException on a null argument, so the three
        // reference fields are never null. The flags and timeLeft are primitives and need no
        // check.
        rainType.getClass();
        message.getClass();
        observationTime.getClass();
        this.willRain = willRain;
        this.willRainStop = willRainStop;
        this.isRainBandActive = isRainBandActive;
        this.rainType = rainType;
        this.message = message;
        this.timeLeft = timeLeft;
        this.observationTime = observationTime;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PointRainFall)) {
            return false;
        }
        PointRainFall pointRainFall = (PointRainFall) obj;
        if (this.willRain != pointRainFall.willRain) {
            return false;
        }
        // rainType is compared by reference, while message and observationTime go through
        // Intrinsics.areEqual.
        if (!(this.willRainStop == pointRainFall.willRainStop) || this.isRainBandActive != pointRainFall.isRainBandActive || this.rainType != pointRainFall.rainType) {
            return false;
        }
        if (!Intrinsics.areEqual(this.message, pointRainFall.message)) {
            return false;
        }
        if (this.timeLeft != pointRainFall.timeLeft) {
            return false;
        }
        if (!Intrinsics.areEqual(this.observationTime, pointRainFall.observationTime)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash folds in the three flags in order, then rainType, message and timeLeft with
        // multiplier 31. The hash of the observation time's value is added last.
        int flagsHash = HashUtils.hashBoolean(HashUtils.hashBoolean(Boolean.hashCode(this.willRain) * 31, 31, this.willRainStop), 31, this.isRainBandActive);
        int messageHash = HashUtils.hashString((this.rainType.hashCode() + flagsHash) * 31, this.message, 31);
        int timeLeftHash = StringFormat.hashInt(this.timeLeft, messageHash, 31);
        return this.observationTime.value.hashCode() + timeLeftHash;
    }

    @Override
    public final String toString() {
        return "PointRainFall(willRain=" + this.willRain + ", willRainStop=" + this.willRainStop + ", isRainBandActive=" + this.isRainBandActive + ", rainType=" + this.rainType
                + ", message=" + this.message + ", timeLeft=" + this.timeLeft + ", observationTime=" + this.observationTime + ")";
    }
}
