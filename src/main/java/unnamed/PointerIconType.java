/*
 * Wraps a pointer icon type code, stored as a short, and gives it value equality and hashing on
 * that code.
 */
package unnamed;

public final class PointerIconType implements PointerIcon2 {
    public final short type;

    public PointerIconType(int i) {
        // The short cast keeps the low 16 bits, so 65537 becomes 1.
        this.type = (short) i;
    }

    @Override
    public final boolean equals(Object object) {
        if (this != object) {
            // Requires exactly this class before comparing type codes.
            Class cls = object != null ? object.getClass() : null;
            if (PointerIconType.class.equals(cls)) {
                object.getClass();
                if (this.type == ((PointerIconType) object).type) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.type;
    }

    @Override
    public final String toString() {
        return StringFormat.concat("AndroidPointerIcon(type=", this.type, ")");
    }
}
