/*
 * Reads one stream's incoming data from a buffer that is shared with the connection and guarded by
 * the connection object's monitor. read blocks on that monitor until bytes arrive, the stream
 * finishes, an error is recorded or the source is closed. Consumed bytes are counted against the
 * connection's read window, and a window update is queued once enough of it is unacknowledged.
 * close discards any buffered bytes, wakes blocked readers, returns the discarded count to
 * connection-level flow control and then asks the connection to cancel the stream if needed.
 */
package unnamed;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.Objects;
import java.util.TimeZone;

public final class PipeSource implements Source2 {
    /**
     * Bytes ready for the caller; read and cleared only while holding the connection's monitor.
     */
    public final Buffer2 readBuffer;
    public final Buffer2 receiveBuffer;
    public final long streamId;
    public final FrameStream connection;
    /**
     * Once true, a recorded error code no longer turns an empty buffer into an exception; reads
     * end with -1 instead.
     */
    public boolean inFinished;
    /**
     * Set by close under the monitor; any read after that throws "stream closed".
     */
    public boolean closed;

    public PipeSource(FrameStream connection, long j, boolean z) {
        this.connection = connection;
        this.streamId = j;
        this.inFinished = z;
        this.receiveBuffer = new Buffer2();
        this.readBuffer = new Buffer2();
    }

    @Override
    public final Poolable timeout() {
        return connection.readTimeout;
    }

    @Override
    public final long read(Buffer2 sink, long byteCount) {
        try {
            sink.getClass();
            // A negative count is rejected before any locking; zero is allowed and passes through
            // to the buffer read.
            if (byteCount < 0) {
                ThrowHelper.illegalArgument(StringFormat.concat("byteCount < 0: ", byteCount));
                return 0L;
            }
            // Each pass holds the lock once; the loop repeats only after a wait, so the buffer and
            // the error are checked again after every wake-up.
            while (true) {
                boolean z = true;
                long read;
                IOException errorException;
                FrameStream t = connection;
                synchronized (t) {
                    t.session.getClass();

                    StreamSink sinkState = connection.sink;
                    // The read timeout is entered only when the connection's sink is closed or
                    // finished, and the finally block exits it on every path out of the lock.
                    boolean doReadTimeout = sinkState.closed || sinkState.finished;
                    if (doReadTimeout) {
                        this.connection.readTimeout.enter();
                    }

                    try {
                        // The error is computed first but only thrown once the buffer is empty, so
                        // data received before a reset is still delivered.
                        if (connection.getErrorCode() != null && !inFinished) {
                            errorException = connection.errorException;
                            if (errorException == null) {
                                errorException = new ResetStreamException(Objects.requireNonNull(connection.getErrorCode()));
                            }
                        } else {
                            errorException = null;
                        }
                        if (!this.closed) {
                            Buffer2 buffer = readBuffer;
                            long j2 = buffer.size;
                            if (j2 > 0L) {
                                // Reads at most what is buffered: a request for 8192 bytes with
                                // 100 buffered returns 100.
                                read = buffer.read(sink, Math.min(byteCount, j2));
                                WindowCounters.update(connection.readBytes, read, 0L, 2);
                                long unacknowledged = connection.readBytes.unacknowledged();
                                // acknowledge the read bytes once half of the window is used up
                                if (errorException == null && unacknowledged >= this.connection.session.localSettings.getInitialWindowSize() / 2) {
                                    connection.session.writeWindowUpdateLater(connection.id, unacknowledged);
                                    WindowCounters.update(connection.readBytes, 0L, unacknowledged, 1);
                                }
                                z = false;
                            } else {
                                read = -1L;
                                // An empty buffer ends the read with -1 when the stream has
                                // finished or has an error; otherwise the thread waits for a
                                // notify, such as the notifyAll in close.
                                if (inFinished || errorException != null) {
                                    z = false;
                                } else {
                                    try {
                                        connection.wait();
                                    } catch (InterruptedException interrupted) {
                                        // The interrupt flag is restored before converting to
                                        // InterruptedIOException so callers can still see it.
                                        Thread.currentThread().interrupt();
                                        throw new InterruptedIOException();
                                    }
                                }
                            }
                        } else {
                            throw new IOException("stream closed");
                        }
                    } finally {
                        if (doReadTimeout) {
                            connection.readTimeout.exitAndThrowIfTimedOut();
                        }
                    }
                }
                connection.session.flowControlListener.getClass();
                if (!z) {
                    if (read != -1L) {
                        return read;
                    }
                    if (errorException != null) {
                        throw errorException;
                    }
                    return -1L;
                }
            }
        } catch (Throwable thrown) {
            // Every throwable, including IOException, leaves unwrapped through sneakyThrow.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void close() {
        FrameStream stream = this.connection;
        long size;
        synchronized (stream) {
            // Setting closed and clearing the buffer under the same monitor that read waits on
            // means a waiting reader wakes to find closed set and throws.
            closed = true;
            Buffer2 buffer = readBuffer;
            size = buffer.size;
            buffer.clear();
            stream.notifyAll();
        }
        // Discarded bytes were never consumed by a reader, so their count is handed back to the
        // connection's flow control here.
        if (size > 0L) {
            FrameStream current = this.connection;
            TimeZone utc = Utils.UTC;
            current.session.updateConnectionFlowControl(size);
        }

        // Runs outside the monitor, after the flow-control update.
        this.connection.cancelStreamIfNecessary();
    }

    // rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
