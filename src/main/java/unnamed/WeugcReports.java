package unnamed;

import java.util.Collections;
import java.util.List;

/**
 * The users' reports of a period (its start and end in epoch milliseconds), as the radar's pins.
 */
public final class WeugcReports {
    public final long from;
    public final long to;
    public final List reports;

    /**
     * Default value: both times 0 and an empty report list.
     */
    public static final WeugcReports DEFAULT = new WeugcReports(0L, 0L, Collections.emptyList());

    public WeugcReports(long from, long to, List reports) {
        this.from = from;
        this.to = to;
        this.reports = reports;
    }

    /**
     * Tests content, not identity, so any instance equal in content to DEFAULT counts.
     */
    public final boolean isDefault() {
        return this.from == 0L && this.to == 0L && this.reports.isEmpty();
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
                if (this.from == that.from && this.to == that.to && this.reports.equals(that.reports)) {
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
        // Hash over from, to and the reports, combined as (from * 31 + to) * 31 + reports.
        return ((Long.hashCode(this.from) * 31 + Long.hashCode(this.to)) * 31) + this.reports.hashCode();
    }

    @Override
    public String toString() {
        return new StringBuilder("WeugcReports(from=").append(this.from).append(", to=").append(this.to).append(", reports=").append(this.reports).append(")").toString();
    }
}
