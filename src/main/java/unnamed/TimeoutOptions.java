/*
 * Fixed timeout settings of 45 seconds initial, 5 seconds additional and 5 seconds idle, stored as
 * durations from LangUtils.toDuration. The constructor takes no arguments, so every instance holds
 * the same three values and compares equal. hashCode and toString also include CENTER_KIND_HOLDER,
 * which toString reports as the time source.
 */
package unnamed;

public final class TimeoutOptions {
    public final long initialTimeout;
    public final long additionalTime;
    public final long idleTimeout;

    public TimeoutOptions() {
        DeepLinkRouter deepLinkRouter = DurationUtil.shared;
        DurationUnit unit = DurationUnit.SECONDS;
        long initial = LangUtils.toDuration(45, unit);
        long additional = LangUtils.toDuration(5, unit);
        long idle = LangUtils.toDuration(5, unit);
        this.initialTimeout = initial;
        this.additionalTime = additional;
        this.idleTimeout = idle;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TimeoutOptions)) {
            return false;
        }
        TimeoutOptions timeoutOptions = (TimeoutOptions) obj;
        // The three durations are compared pairwise with durationEquals, in declaration order.
        return DurationUtil.durationEquals(this.initialTimeout, timeoutOptions.initialTimeout) && DurationUtil.durationEquals(this.additionalTime, timeoutOptions.additionalTime) && DurationUtil.durationEquals(this.idleTimeout, timeoutOptions.idleTimeout);
    }

    @Override
    public final int hashCode() {
        DeepLinkRouter deepLinkRouter = DurationUtil.shared;
        // Chains the three duration hashes with the multiplier 31 in field order, then adds the
        // hash of CENTER_KIND_HOLDER, which is the same for every instance.
        return TypeSystemAdapter.CENTER_KIND_HOLDER.hashCode() + StringFormat.combineLongHash(StringFormat.combineLongHash(Long.hashCode(this.initialTimeout) * 31, 31, this.additionalTime), 31, this.idleTimeout);
    }

    @Override
    public final String toString() {
        // Each duration is rendered through formatDuration instead of printing its raw long value.
        return "TimeoutOptions(initialTimeout=" + DurationUtil.formatDuration(this.initialTimeout) + ", additionalTime=" + DurationUtil.formatDuration(this.additionalTime) + ", idleTimeout="
                + DurationUtil.formatDuration(this.idleTimeout) + ", timeSource=" + TypeSystemAdapter.CENTER_KIND_HOLDER + ")";
    }
}
