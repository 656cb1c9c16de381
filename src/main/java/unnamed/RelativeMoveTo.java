/*
 * A PathSegment holding two float offsets, with equality, hashing and text form based on both
 * offsets.
 */
package unnamed;

public final class RelativeMoveTo extends PathSegment {

    public final float dx;
    public final float dy;

    public RelativeMoveTo(float f, float f2) {
        // Passes 3 to PathSegment.
        super(3);
        this.dx = f;
        this.dy = f2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof RelativeMoveTo)) {
                return false;
            }
            RelativeMoveTo relativeMoveTo = (RelativeMoveTo) obj;
            // Float.compare treats NaN as equal to NaN and 0.0f as unequal to -0.0f, unlike ==,
            // which keeps equals consistent with Float.hashCode.
            if (Float.compare(this.dx, relativeMoveTo.dx) != 0 || Float.compare(this.dy, relativeMoveTo.dy) != 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Computes hash(dx) * 31 + hash(dy).
        return Float.hashCode(this.dy) + (Float.hashCode(this.dx) * 31);
    }

    @Override
    public final String toString() {
        return "RelativeMoveTo(dx=" + this.dx + ", dy=" + this.dy + ")";
    }
}
