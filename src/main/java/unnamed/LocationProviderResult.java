/*
 * Immutable location fix carrying its provider priority, timestamp and mock flag, plus a rule for
 * choosing between two fixes. Equality and hashing cover all four fields.
 */
package unnamed;

public final class LocationProviderResult {
    public final Coordinate coordinate;
    public final boolean isMock;
    public final int priority;
    public final long time;

    public LocationProviderResult(Coordinate coordinate, int priority, long time, boolean isMock) {
        this.coordinate = coordinate;
        this.priority = priority;
        this.time = time;
        this.isMock = isMock;
    }

    /**
     * A lower priority value loses unless it is newer by more than 30000 in time units. A higher
     * priority value wins unless it is older by 30000 or more. For example, priority 2 at 100000
     * beats priority 1 at 120000, because 130000 > 120000.
     */
    public final boolean isBetterThan(LocationProviderResult other) {
        if (other == null) {
            // Any fix is better than having none.
            return true;
        }
        long otherTime = other.time;
        int otherPriority = other.priority;
        long currentTime = this.time;
        int currentPriority = this.priority;
        // a priority difference is outweighed only by a result more than 30 seconds newer
        if (currentPriority < otherPriority) {
            return currentTime > otherTime + 30000L;
        } else if (currentPriority <= otherPriority) {
            // With equal priority only a strictly newer time wins, so an equal-time fix never
            // replaces the current one.
            return currentTime > otherTime;
        } else {
            return currentTime + 30000L > otherTime;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof LocationProviderResult) {
                LocationProviderResult other = (LocationProviderResult) obj;
                if (this.coordinate.equals(other.coordinate) && this.priority == other.priority && this.time == other.time && this.isMock == other.isMock) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.isMock) + StringFormat.addLongHash(StringFormat.addIntHash(this.priority, this.coordinate.hashCode() * 31, 31), 31, this.time);
    }

    @Override
    public final String toString() {
        return "LocationProviderResult(coordinate=" + this.coordinate + ", priority=" + this.priority + ", time=" + this.time + ", isMock=" + this.isMock + ")";
    }
}
