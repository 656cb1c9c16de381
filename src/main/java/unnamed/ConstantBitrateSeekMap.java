/*
 * Maps a playback time to a byte offset for a stream with a fixed bitrate. frameMapper turns the
 * time into a frame value, and BitrateUtils.getPosition turns that frame, with the data offset,
 * size, bitrate and frame size, into a position.
 */
package unnamed;

public final class ConstantBitrateSeekMap implements SeekMap {
    public final LongTransformer frameMapper;
    public final long durationUs;
    public final long dataStartOffset;
    public final long dataSize;
    public final long bitrate;
    public final long frameSize;

    public ConstantBitrateSeekMap(
            LongTransformer frameMapper,
            long durationUs,
            long dataStartOffset,
            long dataSize,
            long bitrate,
            long frameSize) {
        this.frameMapper = frameMapper;
        this.durationUs = durationUs;
        this.dataStartOffset = dataStartOffset;
        this.dataSize = dataSize;
        this.bitrate = bitrate;
        this.frameSize = frameSize;
    }

    @Override
    public boolean isSeekable() {
        return true;
    }

    @Override
    public SeekPoints getSeekPoints(long timeUs) {
        long frame = frameMapper.transform(timeUs);
        long position = BitrateUtils.getPosition(frame, 0L, this.dataStartOffset, this.dataSize, this.bitrate, this.frameSize);
        SeekPoint start = new SeekPoint(timeUs, position);
        // Start and end are the same point, so a seek gets one target and not a pair around
        // timeUs; its time is timeUs as given, not snapped to the frame.
        return new SeekPoints(start, start);
    }

    @Override
    public long getDurationUs() {
        return durationUs;
    }
}
