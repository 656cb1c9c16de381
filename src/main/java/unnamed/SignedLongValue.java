/*
 * TaggedValue holding one long, tagged by its sign: encodeType gets 0 for values of zero or more
 * and 32 for negative ones. Values compare first by tag and then by absolute value. Equality uses
 * the value alone.
 */
package unnamed;

import java.util.Arrays;

public final class SignedLongValue extends TaggedValue {
    public final long value;

    public SignedLongValue(final long value) {
        this.value = value;
    }

    @Override
    public final int typeTag() {
        return encodeType(this.value >= 0L ? (byte)0 : (byte)32);
    }

    @Override
    public final int compareTo(final Object o) {
        // Different tags are ordered by their difference, so a non-negative value and a negative
        // one never reach the magnitude check.
        final TaggedValue other = (TaggedValue)o;
        if (this.typeTag() != other.typeTag()) {
            return this.typeTag() - other.typeTag();
        }
        // Equal tags mean equal signs, and the two magnitudes are compared. For example, -5
        // against -3 gives 1 because 5 > 3. Any TaggedValue with the same tag is assumed to be a
        // SignedLongValue.
        final long a = Math.abs(this.value);
        final long b = Math.abs(((SignedLongValue)other).value);
        if (a < b) {
            return -1;
        }
        return (a > b) ? 1 : 0;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null) {
            return false;
        }
        if (this.getClass() != o.getClass()) {
            return false;
        }
        final SignedLongValue signedLongValue = (SignedLongValue)o;
        return this.value == signedLongValue.value;
    }

    @Override
    public final int hashCode() {
        // The tag comes from the value, so hashing both stays consistent with an equals that
        // compares only the value.
        return Arrays.hashCode(new Object[] { this.typeTag(), this.value });
    }

    @Override
    public final String toString() {
        return Long.toString(this.value);
    }
}
