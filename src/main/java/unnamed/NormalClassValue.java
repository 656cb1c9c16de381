/*
 * Wraps one array type name as a class literal value; equality, hashing and the
 * "NormalClass(value=...)" text all come from that wrapped name alone.
 */
package unnamed;

public final class NormalClassValue extends ClassLiteralValue {

    public final ArrayTypeName value;

    public NormalClassValue(ArrayTypeName value) {
        this.value = value;
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof NormalClassValue) {
                NormalClassValue other = (NormalClassValue) o;
                // Needs value to be non-null, since equals is called on it directly.
                if (value.equals(other.value)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return value.hashCode();
    }

    @Override
    public final String toString() {
        return "NormalClass(value=" + value + ')';
    }
}
