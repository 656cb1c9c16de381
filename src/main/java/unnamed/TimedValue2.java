/*
 * Immutable pairing of an entry value with a timestamp, exposed through the TimestampedItem
 * accessors.
 */
package unnamed;

public final class TimedValue2 extends TimestampedItem {
    public final EntryValue value;
    public final long timestamp;

    public TimedValue2(EntryValue value, long timestamp) {
        this.value = value;
        this.timestamp = timestamp;
    }

    @Override
    public final long getTimestamp() {
        return this.timestamp;
    }

    @Override
    public final EntryValue getValue() {
        return this.value;
    }
}
