/*
 * Writes Buffer2 data to a socket's output stream as a Sink2. WeatherSupport holds the Socket in
 * primary and a shared AtomicInteger shutdown state in secondary. Each blocking call runs between
 * enter and exit of the SocketTimeoutHandler, and when exit reports that the timeout fired, the
 * outcome becomes a timeout exception. close updates the shared state with compareAndSet before it
 * touches the socket.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.util.concurrent.atomic.AtomicInteger;

public final class RealSink implements Sink2 {
    public final WeatherSupport support;
    public final OutputStream socketOutput;
    public final SocketTimeoutHandler timeout;

    public RealSink(WeatherSupport socket) throws IOException {
        support = socket;
        Object primary = socket.primary;
        Socket socket2 = (Socket) primary;
        this.socketOutput = socket2.getOutputStream();
        this.timeout = new SocketTimeoutHandler(socket2);
    }

    @Override // unnamed.Sink2
    public final void close() {
        try {
            OutputStream out = this.socketOutput;
            WeatherSupport support = this.support;
            SocketTimeoutHandler socketTimeoutHandler = this.timeout;
            socketTimeoutHandler.enter();

            skipTimeoutCheck: {
                try {
                    try {
                        AtomicInteger shutdownState = (AtomicInteger) support.secondary;
                        Socket socket = (Socket) support.primary;
                        shutdownState.getClass();
                        // Bit 0 marks this sink as closed; once both bits are set the socket itself is closed.
                        while (true) {
                            int oldState = shutdownState.get();
                            int newState;

                            // Worked states: 0 becomes 1 and half-closes output; 2 becomes 3 and
                            // closes the socket; 1 or 3 already have bit 0 set, so newState is 0
                            // and nothing is done. A lost compareAndSet race rereads the state and
                            // tries again.
                            if ((oldState & 1) != 0) {
                                newState = 0;
                            } else {
                                newState = oldState | 1;
                                if (!shutdownState.compareAndSet(oldState, newState)) {
                                    continue;
                                }
                            }

                            if (newState == 0) {
                                break skipTimeoutCheck;
                            }

                            if (newState == 3) {
                                socket.close();
                                break;
                            }

                            // An output already shut down, or a socket already closed, ends here
                            // without a flush.
                            if (socket.isClosed() || socket.isOutputShutdown()) {
                                break skipTimeoutCheck;
                            }

                            out.flush();

                            // shutdownOutput leaves the input side open; sockets such as SSLSocket
                            // throw UnsupportedOperationException for it and get the stream closed
                            // instead.
                            try {
                                socket.shutdownOutput();
                            } catch (UnsupportedOperationException e) {
                                out.close();
                            }
                            break;
                        }
                    } catch (IOException e) {
                        // An IOException that arrives after the timeout fired is replaced by a
                        // timeout exception built from it.
                        throw socketTimeoutHandler.exit() ? socketTimeoutHandler.toTimeoutException(e) : e;
                    }
                } catch (Throwable e) {
                    socketTimeoutHandler.exit();
                    throw e;
                }

                // A timeout that fired during an otherwise successful close still surfaces as an
                // exception.
                if (socketTimeoutHandler.exit()) {
                    throw socketTimeoutHandler.toTimeoutException(null);
                }
                return;
            }

            // On the skip path, exit is still called to balance enter, but its result is ignored.
            socketTimeoutHandler.exit();
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    @Override // unnamed.Sink2
    public final void flush() {
        try {
            SocketTimeoutHandler socketTimeoutHandler = this.timeout;
            // Follows the same enter and exit pattern as close, around a single flush of the
            // stream.
            socketTimeoutHandler.enter();

            try {
                try {
                    this.socketOutput.flush();
                } catch (IOException e) {
                    throw socketTimeoutHandler.exit() ? socketTimeoutHandler.toTimeoutException(e) : e;
                }
            } catch (Throwable e) {
                socketTimeoutHandler.exit();
                throw e;
            }

            if (socketTimeoutHandler.exit()) {
                throw socketTimeoutHandler.toTimeoutException(null);
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    @Override // unnamed.Sink2
    public final Timeout getTimeout() {
        // Returns the handler itself, so callers set the same timeout that write, flush and close
        // use.
        return this.timeout;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("sink(");
        Object primary = this.support.primary;
        return sb.append((Socket)primary).append(")").toString();
    }

    @Override // unnamed.Sink2
    public final void write(Buffer2 source, long byteCount) {
        try {
            source.getClass();

            // byteCount is checked against source.size at offset 0 before anything is written; a
            // byteCount of zero writes nothing.
            IoChecks.checkOffsetAndCount(source.size, 0L, byteCount);

            long remaining = byteCount;

            while (remaining > 0L) {
                SocketTimeoutHandler timeout = this.timeout;
                // Checked once per segment, so a deadline that passes between chunks stops the
                // write before the next chunk.
                timeout.throwIfReached();

                Segment head = source.head;
                head.getClass();

                // Each pass writes at most one segment's readable bytes. With 6 readable bytes in
                // head and byteCount 10, the first pass writes 6, then pops and recycles head, and
                // the second pass writes 4 from the next segment.
                int copyLength = (int) Math.min(remaining, head.limit - head.pos);

                timeout.enter();

                try {
                    try {
                        this.socketOutput.write(head.data, head.pos, copyLength);
                    } catch (IOException e) {
                        throw timeout.exit() ? timeout.toTimeoutException(e) : e;
                    }
                } catch (Throwable e) {
                    timeout.exit();
                    throw e;
                }

                if (timeout.exit()) {
                    throw timeout.toTimeoutException(null);
                }

                // pos and size advance only after the write and the timeout check succeed; an
                // exception leaves the buffer's bookkeeping as it was.
                head.pos += copyLength;

                long copyLengthLong = copyLength;
                remaining -= copyLengthLong;
                source.size -= copyLengthLong;
                if (head.pos == head.limit) {
                    // The emptied segment is unlinked before it goes back to the pool, so
                    // source.head does not keep a recycled segment.
                    Segment next = head.pop();
                    source.head = next;
                    SegmentPool.recycle(head);
                }
            }
        } catch (Throwable undeclared) {
            // Every throwable, checked IOException included, leaves unchanged through sneakyThrow;
            // the throw keyword only satisfies the compiler.
            throw sneakyThrow(undeclared);
        }
    }

    // Rethrows checked I/O errors through methods that do not declare them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
