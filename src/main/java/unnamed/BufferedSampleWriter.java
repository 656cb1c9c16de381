/*
 * Holds flags and timestamps for one pending sample and reports its metadata to the SampleSink on
 * flush.
 */
package unnamed;

public final class BufferedSampleWriter {
    public final SampleSink writer;
    public boolean parsingHeader;
    public boolean sliceStarted;
    public boolean prefixStarted;
    public boolean hasPending;
    public boolean sampleStarted;
    public boolean prefixPending;
    public boolean keyFrame;
    public long lastPtsUs;
    public long pendingDurationUs;
    public long pendingPtsUs;
    public long startPtsUs;
    public int pendingCount;

    public BufferedSampleWriter(SampleSink utb0) {
        this.writer = utb0;
    }

    public final void flush(int flags) {
        // Nothing is written while pendingPtsUs holds -9223372036854775807, or when lastPtsUs
        // equals startPtsUs.
        if(this.pendingPtsUs == -9223372036854775807L || this.lastPtsUs == this.startPtsUs) {
            return;
        }
        long ptsUs = this.pendingPtsUs;
        int sync = this.keyFrame ? 1 : 0;
        // keyFrame is passed as 1 or 0. lastPtsUs - startPtsUs is narrowed to int, so that span
        // must fit in 32 bits.
        this.writer.writeSampleMetadata(ptsUs, ((int)sync), ((int)(this.lastPtsUs - this.startPtsUs)), flags, null);
    }
}
