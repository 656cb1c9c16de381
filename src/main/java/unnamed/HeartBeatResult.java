/*
 * Immutable pair of a user agent string and a list of used dates, with value equality, hashing and
 * toString over both fields. A null user agent is rejected at construction, and the list is stored
 * as given.
 */
package unnamed;

import java.util.ArrayList;

public final class HeartBeatResult {
    public final String userAgent;
    public final ArrayList usedDates;

    public HeartBeatResult(ArrayList usedDates, String userAgent) {
        // equals and hashCode call methods on userAgent without checking it, so null is refused
        // here.
        if (userAgent == null) {
            ExceptionUtils.throwNpe("Null userAgent");
            throw null;
        }
        this.userAgent = userAgent;
        this.usedDates = usedDates;
    }

    public static HeartBeatResult create(ArrayList usedDates, String userAgent) {
        return new HeartBeatResult(usedDates, userAgent);
    }

    @Override
    public final boolean equals(Object other) {
        if (other != this) {
            if (other instanceof HeartBeatResult) {
                HeartBeatResult heartBeatResult = (HeartBeatResult) other;
                if (this.userAgent.equals(heartBeatResult.userAgent) && this.usedDates.equals(heartBeatResult.usedDates)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The userAgent hash is XORed with a constant, multiplied by 1000003, then XORed with the
        // list hash. It uses the same two fields as equals, so equal objects hash alike.
        int hash = (this.userAgent.hashCode() ^ 0xf4243) * 1000003;
        return this.usedDates.hashCode() ^ hash;
    }

    @Override
    public final String toString() {
        return "HeartBeatResult{userAgent=" + this.userAgent + ", usedDates=" + this.usedDates + "}";
    }
}
