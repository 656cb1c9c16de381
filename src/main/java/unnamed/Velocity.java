/*
 * Packs a 2D velocity into one long, with the x float's raw bits in the high 32 bits and y's in
 * the low 32. The static helpers read, rebuild, add and subtract these packed values directly, and
 * the wrapper compares them bit for bit.
 */
package unnamed;

public final class Velocity {
    public final long packed;

    public Velocity(long packedValue) {
        this.packed = packedValue;
    }

    // Each set bit in the mask keeps that coordinate from the packed value instead of the given one.
    public static long copy(long velocity, float newX, float newY, int defaultsMask) {
        float x = (defaultsMask & 1) != 0 ? getX(velocity) : newX;
        float y = (defaultsMask & 2) != 0 ? getY(velocity) : newY;
        // The low half is masked so the sign extension of a negative y pattern, such as -1f
        // (0xBF800000), cannot overwrite x's bits.
        return (long) Float.floatToRawIntBits(x) << 32 | Float.floatToRawIntBits(y) & 0xffffffffL;
    }

    public static final float getX(long velocity) {
        // The arithmetic shift is safe because the int cast drops the sign-extended upper bits.
        return Float.intBitsToFloat((int) (velocity >> 32));
    }

    public static final float getY(long velocity) {
        return Float.intBitsToFloat((int) (velocity & 0xffffffffL));
    }

    public static final long minus(long velocity, long other) {
        float x = getX(velocity) - getX(other);
        float y = getY(velocity) - getY(other);
        return (long) Float.floatToRawIntBits(x) << 32 | Float.floatToRawIntBits(y) & 0xffffffffL;
    }

    public static final long plus(long velocity, long other) {
        float x = getX(other) + getX(velocity);
        float y = getY(other) + getY(velocity);
        long xBits = Float.floatToRawIntBits(x);
        return Float.floatToRawIntBits(y) & 0xffffffffL | xBits << 32;
    }

    public static String format(long velocity) {
        return "(" + getX(velocity) + ", " + getY(velocity) + ") px/sec";
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof Velocity) {
            // Equality is on raw bits, so 0.0 and -0.0 differ, while NaN values with the same bits
            // are equal.
            if (this.packed == ((Velocity) other).packed) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.packed);
    }

    @Override
    public final String toString() {
        return format(this.packed);
    }
}
