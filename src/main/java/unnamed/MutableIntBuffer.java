/*
 * Deferred2 ring buffer of Numbers read as ints: getValue returns the newest entry, and add pushes
 * the newest entry plus a delta.
 */
package unnamed;

public final class MutableIntBuffer extends Deferred2 implements ErrorContext {
    public MutableIntBuffer(int i, int i2, vv0 bufferOverflow) {
        super(i, i2, bufferOverflow);
    }

    @Override
    public final Object getValue() {
        int result;
        synchronized (this) {
            Object[] buffer = this.buffer;
            // The index works out to head + size - 1, wrapped by masking with length - 1, which
            // acts as modulo only for power-of-two lengths. For example, length 8, head 6 and size
            // 3 give 8 & 7 = 0.
            result = ((Number) buffer[((int) ((this.startIndex + ((int) (head() + this.size - this.startIndex))) - 1)) & (buffer.length - 1)]).intValue();
        }
        return result;
    }

    public final void add(int value) {
        synchronized (this) {
            Object[] buffer = this.buffer;
            // The read and the push happen under one lock, so two concurrent adds cannot both
            // build on the same old value.
            push(((Number) buffer[((int) ((this.startIndex + ((int) (head() + this.size - this.startIndex))) - 1)) & (buffer.length - 1)]).intValue() + value);
        }
    }
}
