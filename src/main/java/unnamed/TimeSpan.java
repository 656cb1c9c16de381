/*
 * A mutable start and end pair of long times.
 */
package unnamed;

public final class TimeSpan {
    public long endTime;
    public long startTime;

    public TimeSpan() {
        // Both times start at -9223372036854775807, one above Long.MIN_VALUE, until they are
        // assigned.
        this.startTime = -9223372036854775807L;
        this.endTime = -9223372036854775807L;
    }

    public TimeSpan(int i, long start, long end) {
        this.startTime = start;
        this.endTime = end;
    }

    public TimeSpan(long start, long end) {
        this.startTime = start;
        this.endTime = end;
    }
}
