/*
 * Reads unsigned variable-length integers of up to eight bytes, whose byte count is marked by the
 * highest set bit of the first byte. readUnsignedVarint reads that first byte, works out the
 * length, reads the remaining bytes and combines them with assembleVarint. The length and a
 * pending flag are kept in fields, so a read that fails after the first byte can resume.
 */
package unnamed;

public final class VarintReader {
    public static final long[] MASKS = {128, 64, 32, 16, 8, 4, 2, 1};
    public final Object buffer;
    public int length;
    public boolean pending;

    public VarintReader() {
        this.buffer = new byte[8];
    }

    /**
     * Stores a TypeRef as the buffer. readUnsignedVarint casts the buffer to byte[], so only the
     * no-argument constructor suits it.
     */
    public VarintReader(TypeRef typeRef, int i, boolean z) {
        this.buffer = typeRef;
        this.length = i;
        this.pending = z;
    }

    public static long assembleVarint(int i, boolean z, byte[] bArr) {
        long j = bArr[0] & 255;
        if (z) {
            // When z is true, the length marker bit is cleared. For example, bytes 0x40 0x05 with
            // length 2 first become 0x00, then (0 << 8) | 0x05 = 5.
            j &= ~MASKS[i - 1];
        }
        for (int i2 = 1; i2 < i; i2++) {
            j = (j << 8) | (bArr[i2] & 255);
        }
        return j;
    }

    public long readUnsignedVarint(InputStreamSource inputStreamSource, boolean z, boolean z2, int i) {
        byte[] bArr = (byte[]) this.buffer;
        if (!this.pending) {
            // Returns -1 when the first byte could not be read.
            if (!inputStreamSource.tryReadFully(bArr, 0, 1, z)) {
                return -1L;
            }
            int i2 = bArr[0] & 255;
            // The position of the first set bit gives the total length in bytes.
            int i3 = -1;
            int i4 = 0;
            while (true) {
                if (i4 >= 8) {
                    break;
                }
                if ((MASKS[i4] & i2) != 0) {
                    i3 = i4 + 1;
                    break;
                }
                i4++;
            }
            this.length = i3;
            // A zero first byte has no set bit and therefore no length.
            if (i3 == -1) {
                ThrowHelper.raiseParserError("No valid varint length mask found");
                return 0L;
            }
            this.pending = true;
        }
        int i5 = this.length;
        // A length over the caller's limit i returns -2 and clears pending without reading the
        // remaining bytes.
        if (i5 > i) {
            this.pending = false;
            return -2L;
        }
        if (i5 != 1) {
            inputStreamSource.readFully(bArr, 1, i5 - 1);
        }
        this.pending = false;
        return assembleVarint(this.length, z2, bArr);
    }
}
