/*
 * Decompresses bytes pulled from a BufferedSource into a destination Buffer2 with
 * java.util.zip.Inflater. read repeatedly calls inflateInto until it produces bytes. It stops
 * early when the inflater is finished or needs a dictionary, and fails when the source runs dry
 * first. inflateInto feeds the inflater straight from the head segment of the source's buffer,
 * recording in pendingInput how many bytes were offered. After each inflate it skips exactly the
 * consumed bytes from the source. close ends the inflater and closes the source, only on its first
 * call.
 */
package unnamed;

import java.io.EOFException;
import java.io.IOException;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

public final class InflaterSource implements Source {
    /**
     * Bytes of the source's head segment currently handed to the inflater and not yet skipped from
     * the source.
     */
    public int pendingInput;
    public boolean closed;
    public final BufferedSource source;
    public final Inflater inflater;

    public InflaterSource(BufferedSource bufferedSource, Inflater inflater) {
        this.source = bufferedSource;
        this.inflater = inflater;
    }

    @Override
    public final long read(Buffer2 buffer2, long j) {
        try {
            // Fails with NullPointerException when the destination buffer is null.
            buffer2.getClass();
            do {
                long jInflateInto = inflateInto(buffer2, j);
                // A positive count is returned at once, so one read call may return fewer bytes
                // than requested.
                if (jInflateInto > 0) {
                    return jInflateInto;
                }
                // Zero bytes with a finished inflater, or one waiting for a preset dictionary, is
                // reported as end of stream (-1).
                if (this.inflater.finished() || this.inflater.needsDictionary()) {
                    return -1L;
                }
            } while (!this.source.exhausted());
            throw new EOFException("source exhausted prematurely");
        } catch (Throwable th) {
            // Rethrows the IOException or EOFException as it is, since this override cannot
            // declare checked exceptions.
            throw sneakyThrow(th);
        }
    }

    @Override
    public final TimeoutBase timeout() {
        return this.source.upstream.timeout();
    }

    @Override
    public final void close() {
        if (this.closed) {
            return;
        }
        // The inflater is ended before the flag is set; a second close returns early, so end and
        // source.close run once.
        this.inflater.end();
        this.closed = true;
        this.source.close();
    }

    public final long inflateInto(Buffer2 buffer2, long j) throws IOException {
        buffer2.getClass();
        if (j >= 0) {
            if (!this.closed) {
                if (j == 0) {
                    return 0L;
                }
                try {
                    // Asks for a segment with room for at least one byte; inflated output is
                    // written directly into its data array.
                    Segment segmentG0 = buffer2.writableSegment(1);
                    // Caps output at the free space left in the 8192-byte segment. For example,
                    // with limit 8000 and j 1000 the cap is 192.
                    int iMin = (int) Math.min(j, 8192 - segmentG0.limit);
                    // New input is only offered once the inflater has used up the previous input.
                    // The inflater then reads the head segment's array in place, from pos to
                    // limit.
                    if (this.inflater.needsInput() && !this.source.exhausted()) {
                        Segment segment = this.source.buffer.head;
                        segment.getClass();
                        int i = segment.limit;
                        int i2 = segment.pos;
                        int i3 = i - i2;
                        this.pendingInput = i3;
                        this.inflater.setInput(segment.data, i2, i3);
                    }
                    int iInflate = this.inflater.inflate(segmentG0.data, segmentG0.limit, iMin);
                    int i4 = this.pendingInput;
                    if (i4 != 0) {
                        // Consumed bytes are those offered minus those still unread. For example,
                        // 500 offered with 120 remaining means 380 are skipped from the source and
                        // pendingInput drops to 120.
                        int remaining = i4 - this.inflater.getRemaining();
                        this.pendingInput -= remaining;
                        this.source.skip(remaining);
                    }
                    if (iInflate <= 0) {
                        // Nothing was written. If the segment obtained above is empty, it is
                        // removed from the buffer and returned to the pool.
                        if (segmentG0.pos == segmentG0.limit) {
                            buffer2.head = segmentG0.pop();
                            SegmentPool.recycle(segmentG0);
                        }
                        return 0L;
                    }
                    // Publishes the new bytes by moving the segment limit and the buffer size
                    // forward by the same count.
                    segmentG0.limit += iInflate;
                    long j2 = iInflate;
                    buffer2.size = buffer2.size + j2;
                    return j2;
                } catch (DataFormatException e) {
                    throw new IOException(e);
                }
            }
            // Reading after close is an illegal state. A negative byteCount below is an illegal
            // argument.
            ThrowHelper.illegalState("closed");
            return 0L;
        }
        ThrowHelper.illegalArgument(StringConcat.concat("byteCount < 0: ", j));
        return 0L;
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
