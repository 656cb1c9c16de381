/*
 * Holds one hourly entry of date, time and an optional temperature, built from a presence bitmask
 * in which bits 0 and 1 are required and bit 2 marks temperature.
 */
package unnamed;

@Serializable2
public final class HourlyEntry {
    public static final HourlyCompanion Companion = new HourlyCompanion();
    public final String date;
    public final String time;
    public final String temperature;

    public HourlyEntry(int i, String date, String time, String temperature) {
        // Example: i = 7 keeps all three fields; i = 3 sets temperature to null whatever was
        // passed; i = 5 lacks bit 1 and goes to the missing-field helper.
        if (3 != (i & 3)) {
            BundleValidator.throwMissingFieldException(i, 3, AmedasHourlySerializer.INSTANCE.getDescriptor());
            // If the helper returns, throw null raises NullPointerException, so no instance is
            // built with a required field missing.
            throw null;
        }
        this.date = date;
        this.time = time;
        if ((i & 4) == 0) {
            this.temperature = null;
            return;
        }
        this.temperature = temperature;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof HourlyEntry)) {
            return false;
        }
        HourlyEntry other = (HourlyEntry) o;
        if (!Intrinsics.areEqual(date, other.date)) {
            return false;
        }
        if (!Intrinsics.areEqual(time, other.time)) {
            return false;
        }
        if (!Intrinsics.areEqual(temperature, other.temperature)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int c = HashUtils.hashString(date.hashCode() * 31, time, 31);
        String temperature = this.temperature;
        // A null temperature adds 0 to the hash.
        return c + (temperature == null ? 0 : temperature.hashCode());
    }

    @Override
    public final String toString() {
        StringBuilder builder = GradientHelper.startBuilder("Hourly(date=", date, ", time=", time, ", temperature=");
        return EnumUtils.appendTextAndFinish(temperature, ")", builder);
    }
}
