/*
 * Reads ahead in a buffered source without consuming it: bytes are copied out of the upstream
 * buffer from a private offset, so the upstream still holds them for its own later reads. The peek
 * records the upstream head segment and its start position. It refuses further reads once either
 * of them changes, which happens when the upstream itself has been read. Closing only marks the
 * peek as closed, and timeouts are those of the upstream.
 */
package unnamed;

public final class PeekSource implements Source {
    public final Buffer2 buffer;
    public boolean closed;
    public Segment segment;
    public int segmentPos;
    public long pos;
    public final BufferedSource upstream;

    public PeekSource(BufferedSource bufferedSource) {
        this.upstream = bufferedSource;
        Buffer2 buffer = bufferedSource.buffer();
        this.buffer = buffer;
        Segment head = buffer.head;
        this.segment = head;
        // -1 marks that the upstream buffer was empty when the peek began; read adopts the head
        // later, once data arrives.
        this.segmentPos = head != null ? head.pos : -1;
    }

    @Override
    public final void close() {
        this.closed = true;
    }

    @Override
    public final long read(Buffer2 buffer2, long j) {
        buffer2.getClass();
        if (j >= 0) {
            if (!(!this.closed)) {
                ErrorReporter.stateError("closed");
                return 0L;
            }
            Segment segment = this.segment;
            Buffer2 upstreamBuffer = this.buffer;
            // A recorded segment must still be the head at the same start position; if the
            // upstream consumed bytes, pos would point at the wrong data.
            if (segment != null && (segment != upstreamBuffer.head || this.segmentPos != upstreamBuffer.head.pos)) {
                ErrorReporter.stateError("Peek source is invalid because upstream source was used");
                return 0L;
            }
            if (j == 0) {
                return 0L;
            }
            // Asks the upstream to buffer at least one byte past what this peek has already
            // returned; false means end of stream, reported as -1.
            if (!this.upstream.request(this.pos + 1)) {
                return -1L;
            }
            if (this.segment == null && upstreamBuffer.head != null) {
                this.segment = upstreamBuffer.head;
                this.segmentPos = upstreamBuffer.head.pos;
            }
            // Copies at most what is already buffered past pos, so a read may return fewer bytes
            // than asked; e.g. j 100, size 40 and pos 10 copy 30 bytes.
            long min = Math.min(j, this.buffer.size - this.pos);
            this.buffer.copyTo(buffer2, this.pos, min);
            this.pos += min;
            return min;
        }
        ErrorReporter.argumentError(GradientHelper.concat("byteCount < 0: ", j));
        return 0L;
    }

    @Override
    public final TimeoutBase timeout() {
        return this.upstream.timeout();
    }
}
