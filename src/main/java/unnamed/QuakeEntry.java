package unnamed;

public final class QuakeEntry {
    public final String id;
    public final long eventTime;
    public final String epicenterName;
    public final SeverityLevel maxIntensity;

    public QuakeEntry(String id, long eventTime, String epicenterName, SeverityLevel maxIntensity) {
        this.id = id;
        this.eventTime = eventTime;
        this.epicenterName = epicenterName;
        this.maxIntensity = maxIntensity;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof QuakeEntry) {
                QuakeEntry entry = (QuakeEntry) other;
                // id is compared through Objects.equals, the time by value and the other fields by their own
                // equals, except maxIntensity, which must be the same instance.
                if (java.util.Objects.equals(this.id, entry.id) && this.eventTime == entry.eventTime && this.epicenterName.equals(entry.epicenterName) && this.maxIntensity == entry.maxIntensity) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash combines id, eventTime, epicenterName and maxIntensity, chaining each
        // step with multiplier 31.
        int i = this.id.hashCode() * 31;
        int c = ((i + Long.hashCode(this.eventTime)) * 31 + this.epicenterName.hashCode()) * 31;
        return this.maxIntensity.hashCode() + c;
    }

    @Override
    public final String toString() {
        return "Entry(id=" + this.id + ", eventTime=" + this.eventTime + ", epicenterName=" + this.epicenterName + ", maxIntensity=" + this.maxIntensity + ")";
    }
}
