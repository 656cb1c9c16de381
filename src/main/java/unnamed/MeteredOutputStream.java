/*
 * Wraps an output stream, passing every call through while recording the running byte count and
 * the completion time in a request metric builder; any IOException from the wrapped stream is
 * logged through GradientHelper with the timer and metrics before being rethrown.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;

public final class MeteredOutputStream extends OutputStream {
    public final OutputStream out;
    public final RequestMetricBuilder metricsSpan;
    public final ElapsedTimer timer;
    /**
     * -1 means nothing has been written yet; the first write lifts it to zero before adding.
     */
    public long bytesWritten = -1;

    public MeteredOutputStream(OutputStream outputStream, RequestMetricBuilder metrics, ElapsedTimer elapsedTimer) {
        this.out = outputStream;
        this.metricsSpan = metrics;
        this.timer = elapsedTimer;
    }

    @Override // java.io.OutputStream, java.io.Closeable, java.lang.AutoCloseable
    public final void close() throws IOException {
        long j = this.bytesWritten;
        RequestMetricBuilder metrics = this.metricsSpan;
        // The byte count is recorded only if some write call succeeded, even one of zero bytes.
        if (j != -1) {
            metrics.setRequestPayloadBytes(j);
        }
        ElapsedTimer elapsedTimer = this.timer;
        // Completion time is taken before the wrapped stream is closed, so the close itself is not
        // counted.
        long durationMicros = elapsedTimer.getDurationMicros();
        MessageBuilder builder = metrics.builder;
        builder.copyOnWrite();
        ((RequestMetric) builder.instance).setTimeToRequestCompleted(durationMicros);
        try {
            this.out.close();
        } catch (IOException e) {
            GradientHelper.logError(elapsedTimer, metrics, metrics);
            throw e;
        }
    }

    @Override // java.io.OutputStream, java.io.Flushable
    public final void flush() throws IOException {
        try {
            this.out.flush();
        } catch (IOException e) {
            ElapsedTimer elapsedTimer = this.timer;
            RequestMetricBuilder metrics = this.metricsSpan;
            GradientHelper.logError(elapsedTimer, metrics, metrics);
            throw e;
        }
    }

    @Override // java.io.OutputStream
    public final void write(int i) throws IOException {
        RequestMetricBuilder metrics = this.metricsSpan;
        try {
            this.out.write(i);
            // The count updates only after the wrapped write returns; for a first write, max(-1,
            // 0) + 1 = 1.
            metrics.setRequestPayloadBytes(this.bytesWritten = Math.max(this.bytesWritten, 0) + 1);
        } catch (IOException e) {
            GradientHelper.logError(this.timer, metrics, metrics);
            throw e;
        }
    }

    @Override // java.io.OutputStream
    public final void write(byte[] bArr) throws IOException {
        RequestMetricBuilder metrics = this.metricsSpan;
        try {
            this.out.write(bArr);
            metrics.setRequestPayloadBytes(this.bytesWritten = Math.max(this.bytesWritten, 0) + (long) bArr.length);
        } catch (IOException e) {
            GradientHelper.logError(this.timer, metrics, metrics);
            throw e;
        }
    }

    @Override // java.io.OutputStream
    public final void write(byte[] bArr, int i, int i2) throws IOException {
        RequestMetricBuilder metrics = this.metricsSpan;
        try {
            this.out.write(bArr, i, i2);
            // Only i2 bytes are added, not the array length; writing 4 of 10 bytes after 5 earlier
            // bytes gives 9.
            metrics.setRequestPayloadBytes(this.bytesWritten = Math.max(this.bytesWritten, 0) + (long) i2);
        } catch (IOException e) {
            GradientHelper.logError(this.timer, metrics, metrics);
            throw e;
        }
    }
}
