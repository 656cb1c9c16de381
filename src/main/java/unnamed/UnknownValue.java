/*
 * Wraps a raw int: it goes to FlagSet with a 0 byte and is kept for equality, hashing and the
 * "Unknown(n)" text form.
 */
package unnamed;

public final class UnknownValue extends FlagSet {

    public final int value;

    public UnknownValue(int i) {
        super(i, (byte) 0);
        this.value = i;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Equality compares only value, so UnknownValue(7) equals UnknownValue(7) and nothing of
        // another class.
        return (obj instanceof UnknownValue) && this.value == ((UnknownValue) obj).value;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.value);
    }

    @Override
    public final String toString() {
        return StringFormat.concat("Unknown(", this.value, ")");
    }
}
