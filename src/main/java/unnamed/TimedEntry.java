/*
 * List of items tagged with a timestamp and ordered by that timestamp.
 */
package unnamed;

import java.util.ArrayList;

public final class TimedEntry implements Comparable {
    /**
     * Starts at Long.MIN_VALUE + 1, so an entry whose timestamp was never set sorts before any
     * larger timestamp.
     */
    public long timestamp = -9223372036854775807L;
    public final ArrayList items = new ArrayList();

    @Override
    public final int compareTo(Object obj) {
        // Long.compare avoids the overflow that subtraction could cause. An argument that is not a
        // TimedEntry throws ClassCastException.
        return Long.compare(this.timestamp, ((TimedEntry) obj).timestamp);
    }
}
