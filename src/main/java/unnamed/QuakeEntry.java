package unnamed;

public final class QuakeEntry {
    public final String id;
    public final EmptyStateHolder eventTime;
    public final String epicenterName;
    public final SeverityLevel maxIntensity;

    public QuakeEntry(String id, EmptyStateHolder eventTime, String epicenterName, SeverityLevel maxIntensity) {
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
                // id is compared through Equality.areEqual and the other fields by their own
                // equals, except maxIntensity, which must be the same instance.
                if (Equality.areEqual(this.id, entry.id) && this.eventTime.equals(entry.eventTime) && this.epicenterName.equals(entry.epicenterName) && this.maxIntensity == entry.maxIntensity) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash combines id, eventTime.value, epicenterName and maxIntensity, chaining each
        // step with multiplier 31.
        int i = this.id.hashCode() * 31;
        int c = HashUtils.addHash(MessageFormatter.mixHash(this.eventTime.value, i, 31), this.epicenterName, 31);
        return this.maxIntensity.hashCode() + c;
    }

    @Override
    public final String toString() {
        return "Entry(id=" + this.id + ", eventTime=" + this.eventTime + ", epicenterName=" + this.epicenterName + ", maxIntensity=" + this.maxIntensity + ")";
    }
}
