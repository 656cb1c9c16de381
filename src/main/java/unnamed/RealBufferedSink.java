/*
 * Buffered wrapper around a Sink2: every write lands in an in-memory Buffer2, then
 * emitCompleteSegments forwards whole segments to the underlying sink. Bytes that do not fill a
 * complete segment stay buffered until flush or close pushes everything out. The closed flag is
 * shared by every method: once it is set, writes, flush and emitCompleteSegments fail through
 * ThrowHelper.throwIllegalState, while timeout and toString keep working.
 */
package unnamed;

import java.nio.ByteBuffer;

public final class RealBufferedSink implements BufferedSink2 {
    public final Sink2 sink;
    public boolean closed;
    public final Buffer2 buffer = new Buffer2();

    public RealBufferedSink(Sink2 sink) {
        // Rejects a null sink immediately by throwing NullPointerException.
        sink.getClass();
        this.sink = sink;
    }

    @Override
    public Poolable timeout() {
        return this.sink.timeout();
    }

    @Override
    public void close() {
        // A second close does nothing, which makes closing idempotent.
        if (this.closed) {
            return;
        }
        Throwable th = null;
        try {
            // Pushes leftover buffered bytes before closing, so a partial segment is not lost.
            if (this.buffer.size > 0) {
                Sink2 sink = this.sink;
                Buffer2 buffer2 = this.buffer;
                long size = buffer2.size;
                sink.write(buffer2, size);
            }
        } catch (Throwable th2) {
            th = th2;
        }
        // The sink is closed even if the final write failed, and a close error is kept only when
        // no earlier error exists, so the first failure is the one reported.
        try {
            this.sink.close();
        } catch (Throwable th3) {
            if (th == null) {
                th = th3;
            }
        }
        // Marked closed before rethrowing, so a failed close is not retried on a later call.
        this.closed = true;
        if (th != null) {
            throw sneakyThrow(th);
        }
    }

    @Override
    public void flush() {
        // True only when closed; flushing after close fails.
        if (!(!this.closed)) {
            ThrowHelper.throwIllegalState("closed");
            return;
        }
        // Writes the whole buffer, including partial segments, before asking the sink to flush, so
        // the downstream flush sees every byte.
        if (this.buffer.size > 0) {
            Sink2 sink = this.sink;
            Buffer2 buffer2 = this.buffer;
            long size = buffer2.size;
            sink.write(buffer2, size);
        }
        this.sink.flush();
    }

    @Override
    public boolean isOpen() {
        return !this.closed;
    }

    @Override
    public void write(Buffer2 source, long byteCount) {
        source.getClass();
        // Appends into the local buffer, then forwards only complete segments; the rest waits for
        // later writes, flush or close.
        if (!(!this.closed)) {
            ThrowHelper.throwIllegalState("closed");
        } else {
            this.buffer.write(source, byteCount);
            emitCompleteSegments();
        }
    }

    @Override
    public BufferedSink2 write(byte[] source) {
        source.getClass();
        // The ternary yields null exactly when the sink is closed, so this is a closed check; the
        // same pattern recurs in the write methods below.
        if ((!this.closed ? this : null) == null) {
            ThrowHelper.throwIllegalState("closed");
            return null;
        }
        this.buffer.write(source, 0, source.length);
        emitCompleteSegments();
        return this;
    }

    @Override
    public int write(ByteBuffer source) {
        source.getClass();
        if ((!this.closed ? this : null) == null) {
            ThrowHelper.throwIllegalState("closed");
            return 0;
        }
        // Returns whatever Buffer2.write reports for this ByteBuffer, after full segments are
        // forwarded.
        int write = this.buffer.write(source);
        emitCompleteSegments();
        return write;
    }

    @Override
    public BufferedSink2 writeLong(long value) {
        if ((!this.closed ? this : null) == null) {
            ThrowHelper.throwIllegalState("closed");
            return null;
        }
        this.buffer.appendLong(value);
        emitCompleteSegments();
        return this;
    }

    @Override
    public BufferedSink2 writeByteString(PackageFragment byteString) {
        byteString.getClass();
        if ((!this.closed ? this : null) == null) {
            ThrowHelper.throwIllegalState("closed");
            return null;
        }
        this.buffer.appendByteString(byteString);
        emitCompleteSegments();
        return this;
    }

    @Override
    public BufferedSink2 writeByte(int i) {
        if ((!this.closed ? this : null) == null) {
            ThrowHelper.throwIllegalState("closed");
            return null;
        }
        this.buffer.appendByte(i);
        emitCompleteSegments();
        return this;
    }

    public BufferedSink2 writeInt(int i) {
        if ((!this.closed ? this : null) == null) {
            ThrowHelper.throwIllegalState("closed");
            return null;
        }
        this.buffer.appendInt(i);
        emitCompleteSegments();
        return this;
    }

    public long writeAllFrom(Source2 source) {
        source.getClass();
        long total = 0;
        while (true) {
            // Reads at most 8192 bytes per pass into the buffer until the source returns -1. For
            // example, reads of 8192, 8192 and 3616 bytes and then -1 return 20000. The closed
            // check happens in emitCompleteSegments, after each read.
            long count = source.read(this.buffer, 8192);
            if (count == -1) {
                return total;
            }
            total += count;
            // Forwards full segments after every read so the buffer does not grow to the whole
            // source's size.
            emitCompleteSegments();
        }
    }

    @Override
    public BufferedSink2 writeUtf8(String str) {
        str.getClass();
        if ((!this.closed ? this : null) == null) {
            ThrowHelper.throwIllegalState("closed");
            return null;
        }
        this.buffer.appendUtf8(str);
        emitCompleteSegments();
        return this;
    }

    public BufferedSink2 emitCompleteSegments() {
        if ((!this.closed ? this : null) == null) {
            ThrowHelper.throwIllegalState("closed");
            return null;
        }
        Buffer2 buffer2 = this.buffer;
        // Only bytes in complete segments are sent, so small writes pile up locally until a
        // segment fills.
        long count = buffer2.completeSegmentByteCount();
        // When nothing is complete, the sink is not called at all.
        if (count <= 0) {
            return this;
        }
        this.sink.write(buffer2, count);
        return this;
    }

    @Override
    public String toString() {
        return "buffer(" + this.sink + ")";
    }

    // Rethrows a checked throwable from a method that does not declare it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so no check occurs and the original throwable
        // propagates with its own type.
        throw (T) thrown;
    }
}
