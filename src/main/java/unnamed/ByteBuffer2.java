/*
 * Growable byte buffer. writeByte appends at count, and getItem hands back a copy trimmed to
 * count, so later writes never change an earlier result.
 */
package unnamed;

import java.util.Arrays;

public final class ByteBuffer2 extends Incrementable {
    public int count;
    public byte[] buffer;

    public ByteBuffer2() {
        super();
        this.buffer = new byte[10];
        this.count = 0;
    }

    @Override
    public final Object getItem() {
        return Arrays.copyOf(this.buffer, this.count);
    }

    @Override
    public final void setCount(final int newLength) {
        // Capacity grows to the larger of double the current length and the requested length.
        // Example: length 10 and a request for 11 gives 20, while a request for 25 gives 25.
        if (this.buffer.length < newLength) {
            final int length = this.buffer.length * 2;
            final int n = newLength;
            final int n2 = length;
            int n3;
            if (n >= n2) {
                n3 = n;
            }
            else {
                n3 = n2;
            }
            this.buffer = Arrays.copyOf(this.buffer, n3);
        }
    }

    @Override
    public final int getCount() {
        return this.count;
    }

    public final void writeByte(final byte b) {
        // increment runs before the store, so the array must already cover index count when the
        // byte is written.
        increment(this);
        this.buffer[this.count++] = b;
    }
}
