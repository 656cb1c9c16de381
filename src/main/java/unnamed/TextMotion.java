/*
 * Value type pairing an int type with an animated flag; the two constants cover the recognized
 * pairs (2, false) and (1, true).
 */
package unnamed;

/**
 * Whether text should change its appearance over time or not.
 */
public final class TextMotion {
    public static final TextMotion STATIC = new TextMotion(2, false);
    public static final TextMotion ANIMATED = new TextMotion(1, true);
    public final int type;
    public final boolean animated;

    public TextMotion(int type, boolean animated) {
        this.type = type;
        this.animated = animated;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof TextMotion)) {
            return false;
        }

        TextMotion textMotion = (TextMotion) obj;
        // Equality needs both the type and the flag to match.
        if (this.type == textMotion.type) {
            return this.animated == textMotion.animated;

        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Boolean.hashCode gives 1237 for false and 1231 for true, so STATIC hashes to 62 + 1237 =
        // 1299 and ANIMATED to 31 + 1231 = 1262.
        return (Integer.hashCode(this.type) * 31) + Boolean.hashCode(this.animated);
    }

    @Override
    public final String toString() {
        // Any other pairing, such as (1, false), prints Invalid.
        return equals(STATIC) ? "TextMotion.Static" : equals(ANIMATED) ? "TextMotion.Animated" : "Invalid";
    }
}
