/*
 * Implements one sink with two behaviours, chosen by kind at construction. Kind 0 compresses every
 * written byte through a Deflater into a buffered sink. Kind 1 forwards bytes unchanged to the
 * socket sink of an HTTP/1 transport. The two Object fields hold different types depending on
 * kind, so each method switches on kind and casts them. The closed flag is shared by both kinds
 * and is set once by close().
 */
package unnamed;

import java.io.IOException;
import java.util.zip.Deflater;

public final class DeflaterOrFixedLengthSink implements Sink {
    /**
     * Set by close(). Only the kind-1 write and flush paths check it.
     */
    public boolean closed;
    // 0: deflating sink, 1: fixed-length body sink of an HTTP/1 transport
    public final byte kind;
    /**
     * A RealBufferedSink for kind 0, or a ForwardingTimeout for kind 1.
     */
    public final Object sinkOrTimeout;
    /**
     * A Deflater for kind 0, or an Http1Transport for kind 1.
     */
    public final Object deflaterOrTransport;

    public DeflaterOrFixedLengthSink(RealBufferedSink sink, Deflater deflater) {
        this.kind = 0;
        this.sinkOrTimeout = sink;
        this.deflaterOrTransport = deflater;
    }

    public DeflaterOrFixedLengthSink(Http1Transport transport) {
        this.kind = 1;
        this.deflaterOrTransport = transport;
        // Wraps the socket sink's timeout in a ForwardingTimeout so close() can later detach it by
        // swapping the delegate.
        this.sinkOrTimeout = new ForwardingTimeout(((RealBufferedSink) transport.socket.sink).sink.timeout());
    }

    @Override
    public void write(Buffer source, long byteCount) {
        switch (this.kind) {
            case 0: {
                Deflater deflater = (Deflater) this.deflaterOrTransport;
                // Rejects a byteCount larger than the source holds before any segment is touched.
                HeaderParser.checkOffsetAndCount(source.size, 0L, byteCount);
                long remaining = byteCount;
                while (remaining > 0) {
                    Segment segment = source.head;
                    // Feeds at most the bytes left in the head segment. For example, with 10000
                    // bytes requested and a head holding 8192, this pass feeds 8192 and the next
                    // pass feeds 1808.
                    int toProcess = (int) Math.min(remaining, (long) (segment.limit - segment.pos));
                    deflater.setInput(segment.data, segment.pos, toProcess);
                    // Drains the deflater until it needs input. Its input array is the segment's
                    // own data, so this must happen before that segment can be recycled below.
                    deflate(false);
                    long size = source.size;
                    source.size = size - ((long) toProcess);
                    int pos = segment.pos + toProcess;
                    segment.pos = pos;
                    // A fully consumed head segment is unlinked and returned to the pool.
                    if (pos == segment.limit) {
                        source.head = segment.pop();
                        SegmentPool.recycle(segment);
                    }
                    remaining -= (long) toProcess;
                }
                // Points the deflater at an empty array so it no longer references segment arrays
                // that may already be recycled.
                deflater.setInput(EmptyArrays.EMPTY_BYTE_ARRAY, 0, 0);
                return;
            }
            default: {
                if (!this.closed) {
                    RangeChecks.checkOffsetAndCount(source.size, 0L, byteCount);
                    ((RealBufferedSink) ((Http1Transport) this.deflaterOrTransport).socket.sink).write(source, byteCount);
                } else {
                    // Writes after close are reported through this call instead of reaching the
                    // socket.
                    StateErrors.illegalState("closed");
                }
                return;
            }
        }
    }

    @Override
    public Poolable timeout() {
        switch (this.kind) {
            case 0:
                // For kind 0, exposes the downstream sink's timeout directly.
                return ((RealBufferedSink) this.sinkOrTimeout).sink.timeout();
            default:
                return (ForwardingTimeout) this.sinkOrTimeout;
        }
    }

    @Override
    public void flush() {
        switch (this.kind) {
            case 0:
                // Uses a sync flush so all input given so far is emitted as complete compressed
                // output before the downstream flush.
                deflate(true);
                ((RealBufferedSink) this.sinkOrTimeout).flush();
                return;
            default:
                // For kind 1, a flush after close does nothing.
                if (!this.closed) {
                    ((RealBufferedSink) ((Http1Transport) this.deflaterOrTransport).socket.sink).flush();
                }
                return;
        }
    }

    /**
     * Writes compressed output straight into the tail segment of the downstream sink's buffer. The
     * loop ends only when a call yields no bytes and the deflater needs input. A call that yields
     * no bytes while the deflater still holds pending output simply runs again.
     */
    public void deflate(boolean syncFlush) {
        try {
            Deflater deflater = (Deflater) this.deflaterOrTransport;
            RealBufferedSink sink = (RealBufferedSink) this.sinkOrTimeout;
            Buffer buffer = sink.buffer;
            while (true) {
                // Gets a tail segment with at least one free byte. The space passed to deflate
                // assumes 8192-byte segments: 8192 - limit.
                Segment segment = buffer.writableSegment(1);
                byte[] data = segment.data;
                int limit = segment.limit;
                int deflated;
                try {
                    if (syncFlush) {
                        // Flush mode 2 is Deflater.SYNC_FLUSH.
                        deflated = deflater.deflate(data, limit, 8192 - limit, 2);
                    } else {
                        deflated = deflater.deflate(data, limit, 8192 - limit);
                    }
                } catch (IllegalStateException e) {
                    throw new IOException("Deflater already closed", e);
                } catch (NullPointerException e) {
                    throw new IOException("Deflater already closed", e);
                }
                if (deflated > 0) {
                    segment.limit += deflated;
                    buffer.size += (long) deflated;
                    // Pushes any full segments on to the underlying sink as they fill.
                    sink.emitCompleteSegments();
                } else if (deflater.needsInput()) {
                    // If the last segment got no output, it is returned to the pool rather than
                    // left empty at the tail.
                    if (segment.pos == segment.limit) {
                        buffer.head = segment.pop();
                        SegmentPool.recycle(segment);
                    }
                    return;
                }
            }
        } catch (Throwable error) {
            throw sneakyThrow(error);
        }
    }

    @Override
    public void close() {
        try {
            switch (this.kind) {
                case 0: {
                    Deflater deflater = (Deflater) this.deflaterOrTransport;
                    if (!this.closed) {
                        // All three steps run even if an earlier one fails. Only the first failure
                        // is kept, and it is rethrown after closed is set.
                        Throwable thrown = null;
                        try {
                            // finish() marks the end of input, so deflate(false) writes the
                            // remaining compressed bytes and trailer before end() frees the
                            // deflater.
                            deflater.finish();
                            deflate(false);
                        } catch (Throwable th) {
                            thrown = th;
                        }
                        try {
                            deflater.end();
                        } catch (Throwable th2) {
                            if (thrown == null) {
                                thrown = th2;
                            }
                        }
                        try {
                            ((RealBufferedSink) this.sinkOrTimeout).close();
                        } catch (Throwable th3) {
                            if (thrown == null) {
                                thrown = th3;
                            }
                        }
                        this.closed = true;
                        if (thrown != null) {
                            throw thrown;
                        }
                    }
                    return;
                }
                default: {
                    Http1Transport transport = (Http1Transport) this.deflaterOrTransport;
                    if (!this.closed) {
                        // Marked closed before flushing, so a failing flush still leaves this sink
                        // closed.
                        this.closed = true;
                        ((RealBufferedSink) transport.socket.sink).flush();
                        // detach the timeout from the underlying sink
                        ForwardingTimeout timeout = (ForwardingTimeout) this.sinkOrTimeout;
                        Poolable delegate = timeout.delegate;
                        // Replaces the delegate with Poolable.NONE so deadlines and timeouts on
                        // the old delegate are cleared and no longer applied through this wrapper.
                        timeout.delegate = Poolable.NONE;
                        delegate.clearDeadline();
                        delegate.clearTimeout();
                        transport.state = 3;
                    }
                    return;
                }
            }
        } catch (Throwable error) {
            throw sneakyThrow(error);
        }
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 0:
                return "DeflaterSink(" + this.sinkOrTimeout + ')';
            default:
                return super.toString();
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
