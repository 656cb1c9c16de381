/*
 * Byte sequence held directly in a byte array. Its data starts at getOffset, which is zero unless
 * a subclass overrides it. byteAt, size and iteration all read that array. equals compares
 * contents and uses cached hashes as a shortcut.
 */
package unnamed;

import java.util.Iterator;

public class LiteralByteString extends ByteSequence {
    public final byte[] bytes;

    public LiteralByteString(byte[] bytes) {
        this.hash = 0;
        bytes.getClass();
        this.bytes = bytes;
    }

    @Override
    public byte byteAt(int i) {
        return this.bytes[i];
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Sequences of different sizes are never equal, and any two empty sequences are equal.
        if (!(obj instanceof ByteSequence) || size() != ((ByteSequence) obj).size()) {
            return false;
        }
        if (size() == 0) {
            return true;
        }
        // For any other ByteSequence implementation, the comparison is handed to that object's
        // equals.
        if (!(obj instanceof LiteralByteString)) {
            return obj.equals(this);
        }
        LiteralByteString other = (LiteralByteString) obj;
        int thisHash = this.hash;
        int thatHash = other.hash;
        // A hash of zero counts as not yet computed. Two nonzero hashes that differ prove the
        // sequences differ without comparing any bytes.
        if (thisHash == 0 || thatHash == 0 || thisHash == thatHash) {
            int size = size();
            if (size <= other.size()) {
                if (size > other.size()) {
                    throw new IllegalArgumentException("Ran off end of other: 0, " + size + ", " + other.size());
                }
                byte[] thisBuffer = this.bytes;
                byte[] thatBuffer = other.bytes;
                int i = 0;
                // Starting from each side's getOffset lets a subclass compare a window of a larger
                // array.
                int thisBufferIndex = 0 + getOffset();
                int thatBufferIndex = 0 + other.getOffset();
                while (i < size) {
                    if (thisBuffer[thisBufferIndex] != thatBuffer[thatBufferIndex]) {
                        return false;
                    }
                    i++;
                    thisBufferIndex++;
                    thatBufferIndex++;
                }
                return true;
            }
            ErrorHandler.lengthTooLarge(size, size());
            return false;
        }
        return false;
    }

    @Override
    public void copyTo(byte[] dest, int size) {
        // Copies the first size bytes from the start of the array into the start of dest. size
        // must not exceed either array's length.
        System.arraycopy(this.bytes, 0, dest, 0, size);
    }

    public int getOffset() {
        return 0;
    }

    @Override
    public final Iterator iterator() {
        return new ByteIterator(this);
    }

    public byte internalByteAt(int i) {
        return this.bytes[i];
    }

    @Override
    public int size() {
        return this.bytes.length;
    }
}
