/*
 * Iterates a ring buffer's live elements in order from its start index, wrapping at capacity, and
 * stops after size elements. Size and start index are read once, when the iterator is created.
 */
package unnamed;

public final class RingBufferIterator extends IteratorBase {
    public final RingBuffer source;
    public int remaining;
    public int nextIndex;

    public RingBufferIterator(RingBuffer ringBuffer) {
        this.source = ringBuffer;
        this.remaining = ringBuffer.size;
        this.nextIndex = ringBuffer.startIndex;
    }

    @Override
    public final void computeNext() {
        int i = this.remaining;
        // State 2 marks the end, state 1 a ready value.
        if (i == 0) {
            this.state = 2;
            return;
        }
        RingBuffer ringBuffer = this.source;
        Object[] objArr = ringBuffer.buffer;
        int i2 = this.nextIndex;
        this.nextValue = objArr[i2];
        this.state = 1;
        // Wraps the index at capacity. For example, with capacity 4, start index 3 and size 3, the
        // slots read are 3, 0 and 1.
        this.nextIndex = (i2 + 1) % ringBuffer.capacity;
        this.remaining = i - 1;
    }
}
