/*
 * Immutable value of four float coordinates (x1, y1, x2, y2), with equals, hashCode and toString
 * all built from those four fields in that order.
 */
package unnamed;

public final class ReflectiveCurveTo extends PathSegment {


    public final float x1;

    public final float y1;

    public final float x2;

    public final float y2;

    public ReflectiveCurveTo(float x1, float y1, float x2, float y2) {
        super(2);
        this.x1 = x1;
        this.y1 = y1;
        this.x2 = x2;
        this.y2 = y2;
    }

    @Override
    public final boolean equals(java.lang.Object other) {
        if (this == other) return true;
        if (!(other instanceof ReflectiveCurveTo)) return false;
        // Float.compare treats two NaNs as equal and 0.0f and -0.0f as different, which keeps
        // equals consistent with the Float.hashCode values used below.
        if (Float.compare(this.x1, ((ReflectiveCurveTo) other).x1) != 0) return false;
        if (Float.compare(this.y1, ((ReflectiveCurveTo) other).y1) != 0) return false;
        if (Float.compare(this.x2, ((ReflectiveCurveTo) other).x2) != 0) return false;
        return Float.compare(this.y2, ((ReflectiveCurveTo) other).y2) == 0;
    }

    @Override
    public final int hashCode() {
        int i;
        // Starts from x1's hash times 31, folds y1 and then x2 in through ColorMath.hashCombine,
        // and finally adds y2's hash without a further multiply.
        i = Float.hashCode(this.x1) * 31;
        i = ColorMath.hashCombine(i, this.y1, 31);
        i = ColorMath.hashCombine(i, this.x2, 31);
        return i + Float.hashCode(this.y2);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("ReflectiveCurveTo(x1=");
        builder.append(this.x1).append(", y1=").append(this.y1).append(", x2=");
        builder.append(this.x2).append(", y2=").append(this.y2).append(")");
        return builder.toString();
    }
}
