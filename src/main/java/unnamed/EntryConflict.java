/*
 * Records a key that was given two values and turns it into an IllegalArgumentException on
 * request; toException only builds the exception and leaves throwing it to the caller.
 */
package unnamed;

public final class EntryConflict {
    public final Object key;
    public final Object firstValue;
    public final Object secondValue;

    public EntryConflict(Object key, Object firstValue, Object secondValue) {
        this.key = key;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
    }

    public final IllegalArgumentException toException() {
        Object key = this.key;
        // For key a with values 1 and 2 the message reads Multiple entries with same key: a=1 and
        // a=2.
        return new IllegalArgumentException("Multiple entries with same key: " + String.valueOf(key) + "=" + this.firstValue + " and " + key + "=" + this.secondValue);
    }
}
