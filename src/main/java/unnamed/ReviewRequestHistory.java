/*
 * Immutable record of when and for which version a review was last requested, plus the set of
 * launch dates it tracks. The set is null-checked on construction, and equals, hashCode and
 * toString use all three fields.
 */
package unnamed;

import java.util.Collections;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

public final class ReviewRequestHistory {

    public final long lastRequestTime;

    public final int lastRequestVersion;

    public final Set launchDatesIn10Days;

    static {
        new ReviewRequestHistory(0L, 0, Collections.emptySet());
    }

    public ReviewRequestHistory(long lastRequestTime, int lastRequestVersion, Set launchDatesIn10Days) {
        launchDatesIn10Days.getClass();
        this.lastRequestTime = lastRequestTime;
        this.lastRequestVersion = lastRequestVersion;
        this.launchDatesIn10Days = launchDatesIn10Days;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ReviewRequestHistory)) {
            return false;
        }
        ReviewRequestHistory reviewRequestHistory = (ReviewRequestHistory) obj;
        return this.lastRequestTime == reviewRequestHistory.lastRequestTime && this.lastRequestVersion == reviewRequestHistory.lastRequestVersion && Intrinsics.areEqual(this.launchDatesIn10Days, reviewRequestHistory.launchDatesIn10Days);
    }

    @Override
    public final int hashCode() {
        // Folds time, version and set together with factor 31. For time 0 and version 0, only the
        // set's hash is left.
        return this.launchDatesIn10Days.hashCode() + (Long.hashCode(this.lastRequestTime) * 31 + this.lastRequestVersion) * 31;
    }

    @Override
    public final String toString() {
        return "ReviewRequestHistory(lastRequestTime=" + this.lastRequestTime + ", lastRequestVersion=" + this.lastRequestVersion + ", launchDatesIn10Days=" + this.launchDatesIn10Days + ")";
    }
}
