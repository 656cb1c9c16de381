/*
 * Two 32-bit ints packed into one long, with the first in the high half. Static helpers compare,
 * format, add and subtract packed values without building wrapper objects.
 */
package unnamed;

public final class PackedIntPair {
    public final long packedValue;

    public PackedIntPair(long packedValue) {
        this.packedValue = packedValue;
    }

    public static final boolean packedEquals(long first, long second) {
        return first == second;
    }

    public static String toPackedString(long value) {
        // The high half is printed first and the low half second.
        return StringFormat.joinPair((int) (value >> 32), (int) (value & 4294967295L), "(", ", ", ")");
    }

    public boolean equals(Object other) {
        return other instanceof PackedIntPair ? this.packedValue == ((PackedIntPair) other).packedValue : false;
    }

    public int hashCode() {
        return Long.hashCode(this.packedValue);
    }

    public String toString() {
        return toPackedString(this.packedValue);
    }

    // Subtracts the high and low halves separately.
    public static final long minusPacked(long x, long y) {
        int x1 = (int) x - (int) y;
        int y1 = (int) (x >> 32) - (int) (y >> 32);
        // Each half wraps on its own, and the low result is masked so its sign bits do not spill
        // into the high half. For example, (1, 2) minus (0, 3) gives high 1 and low -1, which is
        // 0x00000001FFFFFFFF.
        return (long) y1 << 32 | (long) x1 & 4294967295L;
    }

    // Adds the high and low halves separately.
    public static final long plusPacked(long x, long y) {
        int x1 = (int) x + (int) y;
        int y1 = (int) (x >> 32) + (int) (y >> 32);
        // There is no carry between halves: (1, -1) plus (0, 1) gives (1, 0).
        return (long) y1 << 32 | (long) x1 & 4294967295L;
    }

}
