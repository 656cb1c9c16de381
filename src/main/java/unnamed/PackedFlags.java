/*
 * Immutable holder of a short code, an enabled flag and a count.
 */
package unnamed;

public final class PackedFlags {
    public final short code;
    public final boolean enabled;
    public final int count;

    public PackedFlags(int code, int count, boolean enabled) {
        // The int code is narrowed to its low 16 bits, so 70000 is stored as 4464.
        this.code = (short) code;
        this.enabled = enabled;
        this.count = count;
    }
}
