package unnamed;

/**
 * Holds two floats packed into one long: x in the high 32 bits and y in the low 32 bits.
 */
public final class Velocity {
    public final long packed;

    public Velocity(long packedValue) {
        this.packed = packedValue;
    }

    // Each set bit in the mask keeps that coordinate from the packed value instead of the given one.
    public static long copy(long j, float f, float f2, int i) {
        float x = (i & 1) != 0 ? getX(j) : f;
        float y = (i & 2) != 0 ? getY(j) : f2;
        // y's bits are masked to 32 bits before the OR. Without it, a negative y such as -1.0f
        // would sign-extend and fill x's half with ones.
        return (long) Float.floatToRawIntBits(x) << 32 | Float.floatToRawIntBits(y) & 0xffffffffL;
    }

    public static final float getX(long j) {
        return Float.intBitsToFloat((int) (j >> 32));
    }

    public static final float getY(long j) {
        return Float.intBitsToFloat((int) (j & 0xffffffffL));
    }

    public static final long minus(long j, long j2) {
        float x = getX(j) - getX(j2);
        float y = getY(j) - getY(j2);
        return (long) Float.floatToRawIntBits(x) << 32 | Float.floatToRawIntBits(y) & 0xffffffffL;
    }

    public static final long plus(long j, long j2) {
        float x = getX(j2) + getX(j);
        float y = getY(j2) + getY(j);
        long xBits = Float.floatToRawIntBits(x);
        return Float.floatToRawIntBits(y) & 0xffffffffL | xBits << 32;
    }

    public static String format(long velocity) {
        return "(" + getX(velocity) + ", " + getY(velocity) + ") px/sec";
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof Velocity) {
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
