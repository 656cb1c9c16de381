/*
 * Immutable float rectangle given by its left, top, right and bottom edges, with value equality.
 * Intersection and translation each return a new instance. Center, size and packed offsets hold
 * two float bit patterns in one long: x or width in the high 32 bits, y or height in the low 32
 * bits. translatePacked reads the same layout.
 */
package unnamed;

public final class FloatRect {
    public static final FloatRect ZERO = new FloatRect(0.0f, 0.0f, 0.0f, 0.0f);
    public final float bottom;
    public final float left;
    public final float right;
    public final float top;

    public FloatRect(float left, float top, float right, float bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    // Packs x into the high 32 bits and y into the low 32 bits.
    public final long getPackedCenter() {
        float right = this.right;
        float left = this.left;
        float bottom = this.bottom;
        float top = this.top;
        // Center x is left plus half the width; for example, left 10 and right 30 give 20.
        long centerX = Float.floatToRawIntBits(((right - left) / 2.0f) + left);
        // The y bits are masked to 32 bits so that sign extension from a negative float cannot
        // overwrite the x half.
        return (Float.floatToRawIntBits(((bottom - top) / 2.0f) + top) & 0xffffffffL) | (centerX << 32);
    }

    public final long getPackedSize() {
        float width = this.right - this.left;
        float height = this.bottom - this.top;
        long packedWidth = Float.floatToRawIntBits(width);
        return (Float.floatToRawIntBits(height) & 0xffffffffL) | (packedWidth << 32);
    }

    /**
     * Yields the overlap, for example (0,0,10,10) with (5,5,20,20) gives (5,5,10,10). Disjoint
     * rects give inverted edges, which isEmpty reports as empty.
     */
    public final FloatRect intersect(FloatRect other) {
        return new FloatRect(Math.max(this.left, other.left), Math.max(this.top, other.top), Math.min(this.right, other.right), Math.min(this.bottom, other.bottom));
    }

    public final boolean isEmpty() {
        // The non-short-circuit | evaluates both tests, and a zero width or zero height counts as
        // empty.
        return (this.left >= this.right) | (this.top >= this.bottom);
    }

    public final FloatRect translate(float dx, float dy) {
        return new FloatRect(this.left + dx, this.top + dy, this.right + dx, this.bottom + dy);
    }

    public final FloatRect translatePacked(long packedOffset) {
        // The int cast keeps only the low 32 bits of the shifted value, which are the x float
        // bits.
        float dx = Float.intBitsToFloat((int) (packedOffset >> 32));
        float dy = Float.intBitsToFloat((int) (packedOffset & 0xffffffffL));
        return new FloatRect(this.left + dx, this.top + dy, this.right + dx, this.bottom + dy);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FloatRect)) {
            return false;
        }
        FloatRect floatRect = (FloatRect) obj;
        // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, consistent
        // with Float.hashCode.
        if (Float.compare(this.left, floatRect.left) != 0) {
            return false;
        }
        if (Float.compare(this.top, floatRect.top) != 0) {
            return false;
        }
        if (Float.compare(this.right, floatRect.right) != 0) {
            return false;
        }
        return Float.compare(this.bottom, floatRect.bottom) == 0;
    }

    @Override
    public final int hashCode() {
        int hash = ColorMath.mixHash(ColorMath.mixHash(Float.hashCode(this.left) * 31, this.top, 31), this.right, 31);
        return Float.hashCode(this.bottom) + hash;
    }

    @Override
    public final String toString() {
        return "Rect.fromLTRB(" + ComposeUiHelpers.formatFloat(this.left) + ", " + ComposeUiHelpers.formatFloat(this.top) + ", " + ComposeUiHelpers.formatFloat(this.right) + ", " + ComposeUiHelpers.formatFloat(this.bottom) + ")";
    }
}
