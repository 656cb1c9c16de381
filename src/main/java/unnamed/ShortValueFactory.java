/*
 * Factory that creates a new ShortValue holding a fixed short on each call. Equality and hashing
 * follow that short, so factories holding the same value are interchangeable.
 */
package unnamed;

public final class ShortValueFactory extends ValueFactory {

    public final short value;
    public ShortValueFactory(short value) {
        this.value = value;
    }

    @Override
    public Object createValue() {
        return new ShortValue(value);
    }
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;

        if (!(obj instanceof ShortValueFactory)) {
            return false;
        }
        ShortValueFactory other = (ShortValueFactory) obj;
        // Subclasses are not checked, so any ShortValueFactory with the same short is equal.
        return value == other.value;
    }
    @Override
    public int hashCode() {
        return Short.hashCode(value);
    }
}
