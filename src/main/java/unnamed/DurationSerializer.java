/*
 * Converts a DurationUtil to and from an ISO-8601 duration string. serialize splits the absolute
 * raw value into whole hours, the minute and second remainders and a nanosecond part, then writes
 * PT…H…M…S with a leading minus for negative values. deserialize reads the string, parses it with
 * Intrinsics.parseIsoDuration and rejects the INVALID result.
 */
package unnamed;

public final class DurationSerializer implements Serializer {
    public static final DurationSerializer INSTANCE = new DurationSerializer();
    public static final PrimitiveDescriptor DESCRIPTOR = new PrimitiveDescriptor("kotlin.time.Duration", StateConstants.STRING);

    @Override // unnamed.Serializer
    public final Object deserialize(Decoder decoder) {
        DeepLinkRouter deepLinkRouter = DurationUtil.Companion;
        String str = decoder.readString();
        // Dereferencing the string makes a null value fail with NullPointerException before
        // parsing.
        str.getClass();
        try {
            long parsed = Intrinsics.parseIsoDuration(str);
            if (DurationUtil.areEqual(parsed, DurationUtil.INVALID)) {
                throw new IllegalStateException("invariant failed");
            }
            return new DurationUtil(parsed);
        } catch (IllegalArgumentException e) {
            throw new IllegalArgumentException(MiscUtils.concat("Invalid ISO duration string format: '", str, "'."), e);
        }
    }

    @Override // unnamed.Serializer
    public final SchemaDescriptor getDescriptor() {
        return DESCRIPTOR;
    }

    @Override // unnamed.Serializer
    public final void serialize(Encoder encoder, Object obj) {
        long rawValue = ((DurationUtil) obj).rawValue;
        DeepLinkRouter deepLinkRouter = DurationUtil.Companion;
        StringBuilder sb = new StringBuilder();
        if (rawValue < 0) {
            sb.append('-');
        }
        sb.append("PT");
        // The sign is already written, so every component below is computed from the absolute
        // value.
        long absolute = rawValue < 0 ? DurationUtil.negate(rawValue) : rawValue;
        long hours = DurationUtil.inWholeUnits(absolute, DurationUnit.HOURS);
        boolean infinite = DurationUtil.isInfinite(absolute);
        int minutes = 0;
        // For an infinite value, minutes and seconds stay 0, and hours is replaced below, giving
        // PT9999999999999H or -PT9999999999999H.
        if (!infinite) {
            minutes = (int) (DurationUtil.inWholeUnits(absolute, DurationUnit.MINUTES) % 60);
        }
        boolean infinite2 = DurationUtil.isInfinite(absolute);
        int seconds = 0;
        if (!infinite2) {
            seconds = (int) (DurationUtil.inWholeUnits(absolute, DurationUnit.SECONDS) % 60);
        }
        int nanos = DurationUtil.nanosecondsPart(absolute);
        if (DurationUtil.isInfinite(rawValue)) {
            hours = 9999999999999L;
        }
        boolean hasHours = hours != 0;
        boolean hasSeconds = (seconds == 0 && nanos == 0) ? false : true;
        // Minutes are forced when both hours and seconds are present, so 1 h 5 s becomes PT1H0M5S
        // and not PT1H5S.
        boolean hasMinutes = minutes != 0 || (hasSeconds && hasHours);
        if (hasHours) {
            sb.append(hours);
            sb.append('H');
        }
        if (hasMinutes) {
            sb.append(minutes);
            sb.append('M');
        }
        // A duration with no hours or minutes still gets a seconds field, so a zero duration is
        // not written as a bare PT.
        if (hasSeconds || (!hasHours && !hasMinutes)) {
            DurationUtil.appendFractional(sb, seconds, nanos, 9, "S", true);
        }
        encoder.writeString(sb.toString());
    }
}
