/*
 * ByteString backed by a whole byte array, so every read, copy, hash and write starts at index 0.
 * Comparison has a fast path for another array-backed string, and it reads a bounded view's
 * backing array starting at that view's offset.
 */
package unnamed;

import java.util.Arrays;

public final class ArrayByteString extends ByteString {
    public final byte[] bytes;

    public ArrayByteString(byte[] bytes) {
        // Forces a NullPointerException here for a null array, instead of on first use.
        bytes.getClass();
        this.bytes = bytes;
    }

    @Override
    public final void copyTo(byte[] target, int length) {
        System.arraycopy(this.bytes, 0, target, 0, length);
    }

    @Override
    public final boolean contentEquals(ByteString other) {
        if (other instanceof ArrayByteString) {
            return Arrays.equals(this.bytes, ((ArrayByteString) other).bytes);
        }
        // Any other ByteString type is asked to compare itself against this instance.
        if (!(other instanceof BoundedByteString)) {
            return other.contentEquals(this);
        }
        int length = this.bytes.length;
        // A receiver longer than the other string can never match, so the mismatch is reported and
        // false is returned.
        if (length > other.size()) {
            ErrorHandler.reportLengthMismatch(length, this.bytes.length);
            return false;
        }
        if (length > other.size()) {
            throw new IllegalArgumentException(StringBuilders.begin("Ran off end of other: 0, ", length, ", ").append(other.size()).toString());
        }
        if (other instanceof ArrayByteString) {
            return ByteString.rangeEquals(0, 0, length, this.bytes, ((ArrayByteString) other).bytes);
        }
        // For a bounded view, compares this array from index 0 against the view's backing array
        // from its offset, over this array's length.
        BoundedByteString boundedByteString = (BoundedByteString) other;
        byte[] otherBytes = BoundedByteString.bytesOf(boundedByteString);
        return ByteString.rangeEquals(0, BoundedByteString.offsetOf(boundedByteString), length, this.bytes, otherBytes);
    }

    @Override
    public final byte byteAt(int index) {
        return this.bytes[index];
    }

    @Override
    public final int partialHash(int hash, int length) {
        return HashHelper.partialHash(hash, 0, length, this.bytes);
    }

    @Override
    public final ByteString substring(int begin, int end) {
        byte[] bytes = this.bytes;
        // An empty range returns the shared EMPTY instance. Otherwise, for example substring(2, 5)
        // on ten bytes, the result is a BoundedByteString over this array starting at 2 with the
        // length that checkRange returned.
        int length = ByteString.checkRange(begin, end, bytes.length);
        return length == 0 ? ByteString.EMPTY : new BoundedByteString(bytes, begin, length);
    }

    @Override
    public final void writeTo(ByteOutput byteOutput) throws CodedIOException {
        byteOutput.write(this.bytes, 0, this.bytes.length);
    }

    @Override
    public final int size() {
        return this.bytes.length;
    }
}
