/*
 * Immutable start and end values measured in the given TimeUnit. The constructor does not check
 * that start is at most end.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

public final class TimeSpan2 {
    public final long start;
    public final long end;
    public final TimeUnit unit;

    public TimeSpan2(long start, long end, TimeUnit unit) {
        this.start = start;
        this.end = end;
        this.unit = unit;
    }
}
