/*
 * Builds two lookup tables once. hexPairsLower maps each byte value to its two lowercase hex
 * characters packed in one int. hexDigitValuesLong maps a character code below 256 to its hex
 * digit value, or to -1.
 */
package unnamed;

public abstract class HexCodec {
    public static final int[] hexPairsLower;
    public static final long[] hexDigitValuesLong;

    static {
        int[] table = new int[256];

        int i;
        int index;

        for(i = 0; i < 256; ++i) {
            // The high nibble's character goes to bits 8-15 and the low nibble's to bits 0-7, so
            // 0xA5 becomes ('a' << 8) | '5'.
            int high = "0123456789abcdef".charAt(i >> 4) << 8;
            table[i] = "0123456789abcdef".charAt(i & 15) | high;
        }

        hexPairsLower = table;
        table = new int[256];

        for(i = 0; i < 256; ++i) {
            index = "0123456789ABCDEF".charAt(i >> 4) << 8;
            table[i] = "0123456789ABCDEF".charAt(i & 15) | index;
        }

        int charValue;

        table = new int[256];
        for(i = 0; i < 256; ++i) {
            table[i] = -1;
        }

        for(i = 0, charValue = 0; i < "0123456789abcdef".length(); i++, charValue++) {
            table["0123456789abcdef".charAt(i)] = charValue;
        }

        for(i = 0, charValue = 0; i < "0123456789ABCDEF".length(); i++, charValue++) {
            table["0123456789ABCDEF".charAt(i)] = charValue;
        }

        // Both letter cases map to the same value, so 'f' and 'F' both give 15, and every other
        // code stays -1. A lookup needs a char below 256.
        long[] longs = new long[256];
        for(i = 0; i < 256; ++i) {
            longs[i] = -1L;
        }

        for(i = 0, charValue = 0; i < "0123456789abcdef".length(); i++, charValue++) {
            longs["0123456789abcdef".charAt(i)] = charValue;
        }

        for(i = 0, charValue = 0; i < "0123456789ABCDEF".length(); i++, charValue++) {
            longs["0123456789ABCDEF".charAt(i)] = charValue;
        }

        hexDigitValuesLong = longs;
    }
}
