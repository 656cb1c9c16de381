/*
 * Presents a window of a shared byte array as a ByteSequence. Each index is shifted by a fixed
 * offset and bounded by a fixed length, and that range is checked once at construction.
 */
package unnamed;

public final class ByteArraySlice extends ByteSequence {
    public final int offset;
    public final int length;

    public ByteArraySlice(byte[] bytes, int offset, int length) {
        super(bytes);
        // The range offset..offset+length is checked against the array before the fields are set,
        // so the unchecked reads below can rely on it.
        ByteSequence.checkRange(offset, offset + length, bytes.length);
        this.offset = offset;
        this.length = length;
    }

    @Override
    public final byte byteAt(int i) {
        int length = this.length;
        // One test covers both bounds. length-(i+1) is negative when i >= length, and i is
        // negative when i < 0, so the OR is non-negative only for 0 <= i < length. For example,
        // length 4 and i 4 gives -1 | 4, which is negative.
        if (((length - (i + 1)) | i) >= 0) {
            return this.bytes[this.offset + i];
        }
        if (i < 0) {
            throw new ArrayIndexOutOfBoundsException(StringFormat.prefixed(i, "Index < 0: "));
        }
        throw new ArrayIndexOutOfBoundsException(StringFormat.joined(i, length, "Index > length: ", ", "));
    }

    @Override
    public final int getLength() {
        return this.length;
    }

    @Override
    public final void copyBytes(byte[] target, int count) {
        byte[] source = this.bytes;
        int offset = this.offset;
        // Copies count bytes from the slice's start into the front of target. The caller must keep
        // count within length and within target's size, or System.arraycopy throws.
        System.arraycopy(source, offset, target, 0, count);
    }

    @Override
    public final int getOffset() {
        return this.offset;
    }

    @Override
    public final byte byteAtUnchecked(int i) {
        // Skips the bounds test, so the caller must pass 0 <= i < length.
        return this.bytes[this.offset + i];
    }
}
