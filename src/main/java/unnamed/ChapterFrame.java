/*
 * Immutable value for a frame tagged "CHAP". It holds a string, two ints, two longs and an array
 * of nested frames. Equality requires the exact same class and all six fields, with the nested
 * array compared element by element.
 */
package unnamed;

import java.util.Arrays;

public final class ChapterFrame extends Id3Frame {

    public final String b;
    public final int c;
    public final int d;
    public final long e;
    public final long f;
    public final Id3Frame[] g;

    public ChapterFrame(String b, int c, int d, long e, long f, Id3Frame[] g) {
        super("CHAP");
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o != null) {
                Class cls = o.getClass();
                if (ChapterFrame.class == cls) {
                    ChapterFrame other = (ChapterFrame) o;
                    // Arrays.equals treats two null arrays as equal. Field b is dereferenced
                    // directly, so a null b on this side throws.
                    if (this.c == other.c && d == other.d && e == other.e && f == other.f && b.equals(other.b) && Arrays.equals(g, other.g)) {
                        return true;
                    }
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The nested frames g are left out of the hash, which still agrees with equals. Each long
        // is cut to its low 32 bits, so an e of 0x1_0000_0005 adds 5.
        int result = ((((527 + c) * 31 + d) * 31 + (int) e) * 31 + (int) f) * 31;
        return b.hashCode() + result;
    }
}
