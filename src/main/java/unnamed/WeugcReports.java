package unnamed;

import java.util.List;

public final class WeugcReports {
    public final AnnounceTime from;
    public final AnnounceTime to;
    public final List reports;

    /**
     * Default value: both times from defaultTime and an empty report list.
     */
    public static final WeugcReports DEFAULT = new WeugcReports(TimeFormatter.defaultTime(AnnounceTime.Companion), TimeFormatter.defaultTime(AnnounceTime.Companion), DefaultValues.EMPTY);

    public WeugcReports(AnnounceTime from, AnnounceTime to, List reports) {
        this.from = from;
        this.to = to;
        this.reports = reports;
    }

    /**
     * Tests content, not identity, so any instance equal in content to DEFAULT counts.
     */
    public final boolean isDefault() {
        AnnounceTimeCompanion companion = AnnounceTime.Companion;
        return this.from.equals(TimeFormatter.defaultTime(companion)) && this.to.equals(TimeFormatter.defaultTime(companion)) && this.reports.isEmpty();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            boolean result;
            if (other instanceof WeugcReports) {
                WeugcReports that = (WeugcReports)other;
                // All three fields must match; the report lists are compared element by element,
                // in order.
                if (this.from.equals(that.from) && this.to.equals(that.to) && this.reports.equals(that.reports)) {
                    result = true;
                    return result;
                }
            }

            result = false;
            return result;
        }
    }

    @Override
    public int hashCode() {
        // Hash over from.value, to.value and the reports, combined as (from * 31 + to) * 31 +
        // reports.
        return ((this.from.value.hashCode() * 31 + this.to.value.hashCode()) * 31) + this.reports.hashCode();
    }

    @Override
    public String toString() {
        return Bits.appendClosing(new StringBuilder("WeugcReports(from=").append(this.from).append(", to=").append(this.to).append(", reports="), this.reports, ")");
    }
}
