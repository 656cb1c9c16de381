/*
 * Reads a SharedFile into a Buffer2 from this stream's own position, so several streams can read
 * one file independently. Each pass seeks and reads under a lock on the file object and appends to
 * the buffer's writable tail segment. The position then advances by the bytes read. Closing
 * decrements the file's open-stream count under its ReentrantLock. The handle is closed only when
 * that count reaches zero and the file is already marked closed.
 */
package unnamed;

import java.io.IOException;
import java.util.Objects;
import java.util.concurrent.locks.ReentrantLock;

public final class FileSource implements Source {
    public boolean closed;
    public final SharedFile source;
    public long position;

    public FileSource(SharedFile source, long position) {
        this.source = source;
        this.position = position;
    }

    @Override
    public final long read(Buffer2 sink, long byteCount) {
        try {
            Objects.requireNonNull(sink);
            if (closed) {
                FailureHelper.throwClosed("closed");
                return 0L;
            }

            long result;

            SharedFile file = source;
            long offset = position;

            if (byteCount < 0L) {
                FailureHelper.throwIllegalArgument("byteCount < 0: " + byteCount);
                return 0L;
            }

            long position = offset;
            // Example: position 100 and byteCount 20000 give limit 20100. The loop fills segments
            // until offset reaches limit or the file ends.
            long limit = position + byteCount;
            while (true) {
                if (offset < limit) {
                    BufferSegment tail = sink.writableSegment(1);
                    byte[] data = tail.data;
                    int pos = tail.limit;
                    // Capped by the room left in an 8192-byte segment; tail.limit 8000 leaves 192
                    // bytes for this pass.
                    int byteCountToRead = (int) Math.min(limit - offset, 8192 - pos);
                    int read;
                    // Fills the tail segment from the shared file at the current offset.
                    synchronized (file) {
                        file.handle.seek(offset);
                        read = 0;
                        while (read < byteCountToRead) {
                            int count = file.handle.read(data, pos + read, byteCountToRead - read);
                            if (count == -1) {
                                // End of file after a partial pass keeps the bytes already read;
                                // -1 is used only when this pass read nothing.
                                if (read == 0) {
                                    read = -1;
                                }
                                break;
                            }
                            read += count;
                        }
                    }

                    if (read == -1) {
                        // A tail segment left empty by this read is unlinked and recycled, so the
                        // buffer keeps no empty segment.
                        if (tail.pos == tail.limit) {
                            sink.head = tail.pop();
                            SegmentRecycler.recycle(tail);
                        }
                        // Returns -1 only when no bytes were read in the whole call; otherwise it
                        // returns the count read before end of file.
                        if (position == offset) {
                            result = -1L;
                        } else {
                            result = offset - position;
                        }
                        break;
                    }

                    tail.limit += read;
                    offset += read;
                    sink.size += read;

                    continue;
                }

                result = offset - position;
                break;
            }

            // The stream position is not moved when end of file is reported.
            if (result != -1L) {
                this.position += result;
            }

            return result;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public final Poolable timeout() {
        return Poolable.NONE;
    }

    @Override
    public final void close() throws IOException {
        SharedFile file = source;
        if (closed) {
            return;
        }
        // Set before taking the lock, so a second close returns at once and never decrements the
        // count twice.
        closed = true;
        ReentrantLock lock = file.lock;
        lock.lock();
        try {
            // The file itself is closed only after it was closed and its last stream is gone.
            if (--file.openStreamCount != 0) {
                return;
            }
            if (!file.closed) {
                return;
            }
        } finally {
            lock.unlock();
        }
        synchronized (file) {
            file.handle.close();
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
