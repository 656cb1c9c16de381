/*
 * Contract for a media period that extends PlaybackTimer. It covers preparing with a
 * StateListener, listing track groups, selecting tracks into sample streams, seeking, adjusting a
 * seek position by SeekParameters, discarding buffered data and reporting the buffered position.
 */
package unnamed;

public interface MediaPeriodSource extends PlaybackTimer {

    long selectTracks(TrackSelection[] trackSelections, boolean[] mayRetainStreamFlags, SampleStream[] streams, boolean[] streamResetFlags, long positionUs);

    long getAdjustedSeekPositionUs(long positionUs, SeekParameters seekParameters);

    void maybeThrowPrepareError();

    long seekToUs(long positionUs);

    void discardBuffer(long positionUs);

    long getBufferedPositionUs();

    void prepare(StateListener callback, long positionUs);

    TrackGroupArray getTrackGroups();
}
