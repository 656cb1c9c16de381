/*
 * Deserialized value of five fields, all required by the presence bitmask, with field-by-field
 * equality and hash.
 */
package unnamed;

@Serializable2
public final class RainFall {
    public static final RainFallCompanion Companion = new RainFallCompanion();
    public final boolean rainFall;
    public final String time;
    public final int timeLeft;
    public final double rain;
    public final int rainSnow;

    public RainFall(int i, boolean rainFall, String time, int timeLeft, double rain, int rainSnow) {
        // 31 covers bits 0 to 4, one per field. Example: i = 15 lacks bit 4 (rainSnow), 15 & 31 =
        // 15, so the missing-field helper is reached, and throw null ends construction if it
        // returns.
        if (31 != (i & 31)) {
            BundleValidator.throwMissingFieldException(i, 31, RainFallSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.rainFall = rainFall;
        this.time = time;
        this.timeLeft = timeLeft;
        this.rain = rain;
        this.rainSnow = rainSnow;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof RainFall)) {
            return false;
        }
        RainFall other = (RainFall) o;
        if (rainFall != other.rainFall) {
            return false;
        }
        if (!Intrinsics.areEqual(time, other.time)) {
            return false;
        }
        if (timeLeft != other.timeLeft) {
            return false;
        }
        // Double.compare makes NaN equal to NaN and tells 0.0 apart from -0.0, unlike ==.
        if (Double.compare(rain, other.rain) != 0) {
            return false;
        }
        return rainSnow == other.rainSnow;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in declaration order, starting from Boolean.hashCode(rainFall) * 31 and
        // adding rainSnow last, matching the fields that equals checks.
        int c = HashUtils.hashString(Boolean.hashCode(this.rainFall) * 31, time, 31);
        int a = GradientHelper.hashInt(this.timeLeft, c, 31);
        int c1 = MessageFormatter.hashDouble(rain, a, 31);
        return Integer.hashCode(rainSnow) + c1;
    }

    @Override
    public final String toString() {
        return "RainFall(rainFall=" + rainFall + ", time=" + time + ", timeLeft=" + timeLeft + ", rain=" + rain + ", rainSnow=" + rainSnow + ")";
    }
}
