/*
 * Wraps an InputStream and updates a RequestMetrics record as it is used. Bytes read or skipped
 * add to a running count, the first read or skip sets a start time if none is known, and end of
 * stream or close sets an end time and finishes the record. Every operation that can throw
 * IOException first calls StringFormat.recordFailure with the clock and metrics and then rethrows,
 * so the caller still sees the same exception. Times come from the ElapsedTimer.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

public final class MetricsInputStream extends InputStream {
    public final ElapsedTimer clock;
    public final InputStream stream;
    public final RequestMetrics metrics;

    /**
     * -1 marks a value not yet known. endTime and byteCount start at -1; startTime is taken from
     * the record and is -1 only if the record returned -1.
     */
    public long endTime = -1;
    public long startTime;
    public long byteCount = -1;

    public MetricsInputStream(InputStream stream, RequestMetrics metrics, ElapsedTimer clock) {
        this.clock = clock;
        this.stream = stream;
        this.metrics = metrics;
        this.startTime = ((RequestRecord) metrics.builder.message).getStartTime();
    }

    @Override
    public final int available() throws IOException {
        try {
            return stream.available();
        } catch (IOException e) {
            StringFormat.recordFailure(clock, metrics, metrics);
            throw e;
        }
    }

    /**
     * The first call replaces the -1 marker: from -1, adding 5 and then 3 gives 5 and then 8.
     */
    public final void addBytesRead(long n) {
        if (byteCount == -1) {
            byteCount = n;
        } else {
            byteCount += n;
        }
    }

    @Override
    public final void close() throws IOException {
        final RequestMetrics metrics = this.metrics;
        final ElapsedTimer clock = this.clock;
        final long now = clock.elapsed();
        // An end time already set at end of stream is kept; otherwise the close counts as the end.
        if (endTime == -1) {
            endTime = now;
        }

        try {
            stream.close();
            // Bytes and start time are written only when known, and the builder is made mutable
            // before its start time is set.
            if (byteCount != -1) {
                metrics.setBytesRead(byteCount);
            }
            if (startTime != -1) {
                final MessageBuilder wrapper = metrics.builder;
                wrapper.ensureMutable();
                ((RequestRecord) wrapper.message).setStartTime(startTime);
            }
            // The end time is written and finish is called on every close, whether or not end of
            // stream was reached before.
            metrics.setEndTime(endTime);
            metrics.finish();
        } catch (IOException e) {
            StringFormat.recordFailure(clock, metrics, metrics);
            throw e;
        }
    }

    @Override
    public final void mark(int readlimit) {
        stream.mark(readlimit);
    }

    @Override
    public final boolean markSupported() {
        return stream.markSupported();
    }

    @Override
    public final int read() throws IOException {
        final ElapsedTimer clock = this.clock;
        final RequestMetrics metrics = this.metrics;

        try {
            final int read = stream.read();
            final long now = clock.elapsed();
            if (startTime == -1) {
                startTime = now;
            }
            // The first -1 sets the end time and finishes the record. Later -1 results return
            // without finishing again, because endTime is no longer -1.
            if (read == -1 && endTime == -1) {
                endTime = now;
                metrics.setEndTime(endTime);
                metrics.finish();
                return read;
            } else if (read != -1) {
                // Each single-byte read adds 1 and writes the new total at once, so the record
                // follows progress as it happens.
                addBytesRead(1);
                metrics.setBytesRead(byteCount);
                return read;
            }
            return read;
        } catch (IOException e) {
            StringFormat.recordFailure(clock, metrics, metrics);
            throw e;
        }
    }

    @Override
    public final void reset() throws IOException {
        try {
            stream.reset();
        } catch (IOException e) {
            StringFormat.recordFailure(clock, metrics, metrics);
            throw e;
        }
    }

    @Override
    public final long skip(long n) throws IOException {
        final ElapsedTimer clock = this.clock;
        final RequestMetrics metrics = this.metrics;

        try {
            final long read = stream.skip(n);
            final long now = clock.elapsed();
            if (startTime == -1) {
                startTime = now;
            }
            // A skip of 0 for a nonzero request counts as end of stream: it sets and records the
            // end time but leaves finish to close. A request for 0 that skips 0 takes the else
            // branch and adds 0, which turns an unknown count into 0.
            if (read == 0 && n != 0 && endTime == -1) {
                endTime = now;
                metrics.setEndTime(endTime);
                return read;
            } else {
                addBytesRead(read);
                metrics.setBytesRead(byteCount);
                return read;
            }
        } catch (IOException e) {
            StringFormat.recordFailure(clock, metrics, metrics);
            throw e;
        }
    }

    @Override
    public final int read(byte[] b, int off, int len) throws IOException {
        final ElapsedTimer clock = this.clock;
        final RequestMetrics metrics = this.metrics;

        try {
            final int read = stream.read(b, off, len);
            final long now = clock.elapsed();
            if (startTime == -1) {
                startTime = now;
            }
            if (read == -1 && endTime == -1) {
                endTime = now;
                metrics.setEndTime(endTime);
                metrics.finish();
                return read;
            } else if (read != -1) {
                // Only results of 0 or more reach here, so a zero-length read still replaces the
                // -1 marker with 0.
                addBytesRead(read);
                metrics.setBytesRead(byteCount);
                return read;
            }
            return read;
        } catch (IOException e) {
            StringFormat.recordFailure(clock, metrics, metrics);
            throw e;
        }
    }

    @Override
    public final int read(byte[] b) throws IOException {
        final ElapsedTimer clock = this.clock;
        final RequestMetrics metrics = this.metrics;

        try {
            final int read = stream.read(b);
            final long now = clock.elapsed();
            if (startTime == -1) {
                startTime = now;
            }
            if (read == -1 && endTime == -1) {
                endTime = now;
                metrics.setEndTime(endTime);
                metrics.finish();
                return read;
            } else if (read != -1) {
                addBytesRead(read);
                metrics.setBytesRead(byteCount);
                return read;
            }
            return read;
        } catch (IOException e) {
            StringFormat.recordFailure(clock, metrics, metrics);
            throw e;
        }
    }
}
