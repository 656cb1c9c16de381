/*
 * Value wrapper for two ints packed into one long. Equality and hashing go by the packed long
 * alone, and toString prints both halves.
 */
package unnamed;

public final class PackedSize {
    public final long packedValue;

    public PackedSize(long packedValue) {
        this.packedValue = packedValue;
    }

    public static final boolean areEqual(long p1, long p2) {
        return p1 == p2;
    }

    // The two sizes are kept in the upper and lower 32 bits.
    public static String format(long size) {
        // Example: packed 0x0000000A00000014 prints "10 x 20". A lower half of 2^31 or more is
        // cast to int and prints as negative.
        return (int) (size >> 32) + " x " + (int) (size & 0xffffffffL);
    }

    @Override
    public final boolean equals(Object arg0) {
        if (arg0 instanceof PackedSize) {
            long other = ((PackedSize) arg0).packedValue;
            // Two wrappers are equal only when their packed longs match bit for bit.
            if (packedValue == other) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(packedValue);
    }

    @Override
    public final String toString() {
        return format(packedValue);
    }
}
