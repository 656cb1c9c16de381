/*
 * Path segment holding one horizontal delta dx; it passes 3 to PathSegment and is compared by
 * value.
 */
package unnamed;

public final class RelativeHorizontalOffset extends PathSegment {
    public final float dx;

    public RelativeHorizontalOffset(float f) {
        super(3);
        this.dx = f;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RelativeHorizontalOffset)) {
            return false;
        }
        // Float.compare makes NaN equal NaN and makes 0.0f differ from -0.0f, which agrees with
        // Float.hashCode.
        return Float.compare(this.dx, ((RelativeHorizontalOffset) obj).dx) == 0;
    }

    public final int hashCode() {
        return Float.hashCode(this.dx);
    }

    public final String toString() {
        return "RelativeHorizontalTo(dx=" + this.dx + ")";
    }
}
