/*
 * Immutable key pairing a byte code with a flag, with matching equals and hashCode for hash-based
 * use. The int passed in is cut to a byte, so 257 and 1 give the same key.
 */
package unnamed;

public final class ByteBooleanKey {
    public static final ByteBooleanKey DEFAULT = new ByteBooleanKey(0, false);
    public final byte code;
    public final boolean enabled;

    public ByteBooleanKey(int code, boolean enabled) {
        this.code = (byte) code;
        this.enabled = enabled;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            // Only an object of exactly this class can be equal.
            if (other != null && ByteBooleanKey.class == other.getClass()) {
                ByteBooleanKey otherKey = (ByteBooleanKey) other;
                return this.code == otherKey.code && this.enabled == otherKey.enabled;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Code 3 gives 7 when enabled and 6 when not.
        return (this.code << 1) + (this.enabled ? 1 : 0);
    }
}
