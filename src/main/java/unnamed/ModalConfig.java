/*
 * Value for a repeating modal that holds an active flag, an interval in seconds and a required
 * non-empty list of content ids. Equality and hash cover all three, and toString shows the
 * interval as a TimeSpan.
 */
package unnamed;

import java.util.ArrayList;

public final class ModalConfig {

    public final boolean active;
    public final long intervalSec;
    public final ArrayList contentIds;

    public ModalConfig(boolean isActive, long intervalSec, ArrayList contentIds) {
        this.active = isActive;
        this.intervalSec = intervalSec;
        this.contentIds = contentIds;
        // The check runs after the fields are set, and an empty list throws
        // IllegalArgumentException.
        if (contentIds.isEmpty()) {
            throw new IllegalArgumentException("Failed requirement.");
        }
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof ModalConfig) {
                ModalConfig other = (ModalConfig) o;
                // ArrayList.equals is order-sensitive, so the same ids in a different order are
                // not equal.
                if (active == other.active && intervalSec == other.intervalSec && contentIds.equals(other.contentIds)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int hash = (Boolean.hashCode(active) * 31 + Long.hashCode(intervalSec)) * 31;
        return this.contentIds.hashCode() + hash;
    }

    @Override
    public final String toString() {
        // An interval of 30 shows as intervalSec=TimeSpan(seconds=30).
        String interval = "TimeSpan(seconds=" + intervalSec + ")";
        return "ModalConfig(isActive=" + active + ", intervalSec=" + interval + ", contentIds=" + contentIds + ")";
    }
}
