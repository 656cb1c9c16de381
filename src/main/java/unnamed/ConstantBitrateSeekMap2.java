/*
 * Converts between byte positions and playback times for a stream with a constant bitrate, given
 * the input length, the first frame's position, the bitrate and an approximate frame size. The
 * constructor derives the data length and duration once. getTimeUs and getSeekPoints both use
 * bytes × 8,000,000 / bitrate, and seek positions are rounded down to whole frames.
 */
package unnamed;

/**
 * Seek map for a stream with a constant bitrate. An input length of -1 means the length is unknown.
 */
public final class ConstantBitrateSeekMap2 implements EventSource, SeekMap {

    public final long durationUs;
    public final long startPosition;
    public final long endPosition;
    public final boolean seekable;
    public final long dataLength;
    public final int averageBitrate;
    public final int frameSize;
    public final int bitrate;
    public final long dataStart;
    public final long dataEnd;
    public final int frameBytes;
    public final boolean constantRate;

    public ConstantBitrateSeekMap2(long inputLength, long firstFramePosition, int bitrate, int approxBytesPerFrame, boolean constantBitrateSeeking){
        this.dataEnd = inputLength;
        this.dataStart = firstFramePosition;
        // An unknown frame size of -1 becomes 1, so seek positions are then rounded only to single
        // bytes.
        this.frameSize = approxBytesPerFrame == -1 ? 1 : approxBytesPerFrame;
        this.bitrate = bitrate;
        this.constantRate = constantBitrateSeeking;
        if (inputLength == -1L) {
            this.dataLength = -1L;
            // Unknown length gives an unknown duration, stored as Long.MIN_VALUE + 1.
            this.durationUs = -9223372036854775807L;
        } else {
            this.dataLength = inputLength - firstFramePosition;
            // Example: 1,000,000 data bytes at 128,000 bit/s give 1,000,000 × 8,000,000 / 128,000
            // = 62,500,000 us; a negative data length clamps to 0.
            this.durationUs = Math.max(0L, this.dataLength) * 8000000L / (long) bitrate;
        }
        this.startPosition = firstFramePosition;
        this.averageBitrate = bitrate;
        this.frameBytes = approxBytesPerFrame;
        this.seekable = constantBitrateSeeking;
        long n = -1L;
        this.endPosition = inputLength == n ? n : inputLength;
    }

    @Override
    public final long getEndPosition() {
        return this.endPosition;
    }

    @Override
    public final boolean isSeekable() {
        long l = this.dataLength;
        boolean bl = false;
        long l2 = -1L;
        boolean bl2 = l != l2;
        // Seekable when the length is known or constant-bitrate seeking was requested.
        if (bl2 || (bl = this.constantRate)) {
            bl = true;
        }
        return bl;
    }

    @Override
    public final long getTimeUs(long position) {
        long l = this.dataStart;
        return Math.max(0L, position - l) * 8000000L / (long) this.bitrate;
    }

    @Override
    public final SeekPoints getSeekPoints(long timeUs) {
        long l = this.dataLength;
        long l2 = -1L;
        boolean bl2 = l == l2;
        // Unknown length without constant-bitrate seeking: the only seek point is the first frame
        // at time 0.
        if (bl2 && !this.constantRate) {
            SeekPoint seekPoint = new SeekPoint(0L, this.dataStart);
            return new SeekPoints(seekPoint, seekPoint);
        }

        // Example: bitrate 128,000, timeUs 1,000,000 and frame size 417 give 16,000 bytes, rounded
        // down to 38 × 417 = 15,846; that offset maps back to 990,375 us.
        long atTimeUs = this.bitrate * timeUs / 8000000L;
        long frameSize = this.frameSize;
        atTimeUs = atTimeUs / frameSize * frameSize;
        if (this.dataLength != l2) {
            // Keeps the seek inside the last whole frame when the length is known; a negative
            // result is raised to 0 on the next line.
            atTimeUs = Math.min(atTimeUs, this.dataLength - frameSize);
        }
        long position = Math.max(atTimeUs, 0L) + this.dataStart;
        long seekTimeUs = Math.max(0L, position - this.dataStart) * 8000000L / (long) this.bitrate;
        SeekPoint seekPoint2 = new SeekPoint(seekTimeUs, position);
        // When the rounded point lies before the requested time and the next frame starts before
        // the end of input, that frame becomes the second point, bracketing the target; in the
        // example above, 16,263 at 1,016,437 us.
        if (this.dataLength != l2 && seekTimeUs < timeUs) {
            long nextPosition = position + frameSize;
            if (nextPosition < this.dataEnd) {
                long nextTimeUs = Math.max(0L, nextPosition - this.dataStart) * 8000000L / (long) this.bitrate;
                SeekPoint seekPoint = new SeekPoint(nextTimeUs, nextPosition);
                return new SeekPoints(seekPoint2, seekPoint);
            }
        }
        return new SeekPoints(seekPoint2, seekPoint2);
    }

    @Override
    public final int getAverageBitrate() {
        return this.averageBitrate;
    }

    @Override
    public final long getDurationUs() {
        return this.durationUs;
    }
}
