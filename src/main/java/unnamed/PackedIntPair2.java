/*
 * Two ints packed into one long, with value-based equality and hash and a "(first, second)" text
 * form.
 */
package unnamed;

public final class PackedIntPair2 {
    public final long packed;

    public PackedIntPair2(long packed) {
        this.packed = packed;
    }

    // First value in the high 32 bits, second in the low 32 bits.
    public static long pack(int first, int second) {
        // Masking stops a negative second value from spreading into the high half: pack(1, -1) is
        // 0x00000001FFFFFFFF, where unmasked it would be -1.
        return second & 0xffffffffL | (long) first << 32;
    }

    @Override
    public final boolean equals(Object o) {
        if (o instanceof PackedIntPair2) {
            long otherPacked = ((PackedIntPair2) o).packed;
            if (this.packed == otherPacked) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(packed);
    }

    @Override
    public final String toString() {
        long packed = this.packed;
        // The arithmetic shift gives first back with its sign, and the masked low half gives
        // second back.
        return StringFormat.f((int) (packed >> 32), (int) (packed & 0xffffffffL), "(", ", ", ")");
    }
}
