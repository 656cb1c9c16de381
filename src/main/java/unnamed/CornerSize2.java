package unnamed;

/**
 * A CornerSize given as a percentage of the shape size.
 *
 * @param size The size of a corner as a percentage, in the range [0(%), 100(%)].
 */
public final
class CornerSize2 implements CornerSize {
    public final float size;
    public CornerSize2(final float size) {
        this.size = size;
        // Both bounds are inclusive, so 0 and 100 pass. NaN also passes, since both comparisons
        // are false.
        if (size < 0f || size > 100f) {
            ArgumentChecks.throwIllegalArgument("The percent should be in the range of [0, 100]");
        }
    }

    @Override
    public float toPx(final long shapeSize, final DensityScale density) {
        // If the converted shape size is 200, a size of 25 gives 25 / 100 * 200 = 50.
        return size / 100f * UnitUtils.toFloat(shapeSize);
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) return true
        ;
        if (!(other instanceof CornerSize2)) return false
        ;
        // Float.compare treats NaN as equal to itself and separates 0.0 from -0.0, which matches
        // Float.hashCode.
        return
                Float.compare(this.size, ((CornerSize2) other).size) == 0;
    }

    @Override
    public int hashCode() {
        return Float.hashCode(size);
    }

    @Override
    public String toString() {
        return "CornerSize(size = " + size + "%)";
    }
}
