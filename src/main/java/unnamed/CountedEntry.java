/*
 * Timestamped record carrying an int count; copyFrom takes another entry's count, and
 * withTimestamp clones the count under a new timestamp.
 */
package unnamed;

public final class CountedEntry extends TimedBase {
    public int count;

    public CountedEntry(int i, long j) {
        super(j);
        this.count = i;
    }

    @Override
    public final void copyFrom(TimedBase timedBase) {
        // Any TimedBase that is not a CountedEntry fails the cast with a ClassCastException.
        this.count = ((CountedEntry) timedBase).count;
    }

    @Override
    public final TimedBase withTimestamp(long j) {
        return new CountedEntry(this.count, j);
    }
}
