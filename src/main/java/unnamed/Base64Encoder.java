/*
 * Holds Base64 output options, URL-safe or line-wrapped with a given line length, and computes how
 * many bytes an input of a given size encodes to, counting line breaks when wrapping is on.
 */
package unnamed;

public class Base64Encoder {

    public final boolean urlSafe;
    public final boolean lineWrap;
    public final int lineLength;
    public final int chunkSize;

    public static final FlagConfig defaultConfig = new FlagConfig(false, false, -1);
    public static final byte[] crlf = new byte[]{13, 10}; // CR LF

    public Base64Encoder(final boolean urlSafe, final boolean isMime, final int mimeLimitSize) {
        this.urlSafe = urlSafe;
        this.lineWrap = isMime;
        this.lineLength = mimeLimitSize;
        if ( urlSafe && isMime ) {
            ThrowHelper.fail("Failed requirement.");
            throw null;
        }
        // Four output characters per group, so a line length of 76 gives 19 and -1 gives 0.
        this.chunkSize = this.lineLength / 4;
    }

    public final int getEncodedSize(final int inputSize) {
        // Each full 3-byte group gives 4 characters and a partial group is padded to 4: 10 bytes
        // give 12 + 4 = 16. A negative total means the int overflowed.
        int size = (inputSize / 3) * 4 + (inputSize % 3 != 0 ? 4 : 0);
        if (size >= 0) {
            if (this.lineWrap) {
                // Line-break room is added with a separator length of 2, the length of crlf; a
                // negative result is again rejected as too big.
                size = SizeMath.addLineBreaks(size - 1, this.lineLength, 2, size);
            }
            if (size >= 0) {
                return size;
            }
            ThrowHelper.fail("Input is too big");
        } else {
            ThrowHelper.fail("Input is too big");
        }

        return 0;
    }

    static {
        new Base64Encoder(true, false, -1);
        new Base64Encoder(false, true, 76);
        new Base64Encoder(false, true, 64);
    }
}
