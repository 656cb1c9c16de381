/*
 * Immutable value holding two b72 settings and a sampling rate, compared field by field.
 */
package unnamed;

public final class DataCollectionStatus {
    public final b72 performance;
    public final b72 crashlytics;
    public final double sessionSamplingRate;

    public DataCollectionStatus(b72 performance, b72 crashlytics, double rate) {
        this.performance = performance;
        this.crashlytics = crashlytics;
        sessionSamplingRate = rate;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof DataCollectionStatus)) return false;
        DataCollectionStatus that = (DataCollectionStatus) obj;
        // The b72 fields are compared by reference and the rate with Double.compare, so NaN equals
        // NaN while 0.0 and -0.0 differ.
        return performance == that.performance
                && crashlytics == that.crashlytics
                && Double.compare(sessionSamplingRate, that.sessionSamplingRate) == 0;
    }

    @Override
    public final int hashCode() {
        // Computes (performance*31 + crashlytics)*31 + the rate's hash, covering the same three
        // fields that equals checks so equal objects hash alike.
        return Double.hashCode(sessionSamplingRate) + (crashlytics.hashCode() + performance.hashCode() * 31) * 31;
    }

    @Override
    public final String toString() {
        return "DataCollectionStatus(performance=" + performance
                + ", crashlytics=" + crashlytics
                + ", sessionSamplingRate=" + sessionSamplingRate + ")";
    }
}
