/*
 * Wraps one short value. getValue boxes it, equals compares only the raw value with another
 * ShortValue, and hashCode is Short.hashCode of that same value, which keeps equal instances
 * hashing alike.
 */
package unnamed;

public final class ShortValue extends PrimitiveValue {
    public final short value;

    public ShortValue(short s) {
        this.value = s;
    }

    @Override
    public final Object getValue() {
        return Short.valueOf(this.value);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ShortValue)) {
            return false;
        }
        return this.value == ((ShortValue) obj).value;
    }

    @Override
    public final int hashCode() {
        return Short.hashCode(this.value);
    }
}
