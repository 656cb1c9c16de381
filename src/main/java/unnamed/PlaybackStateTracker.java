/*
 * Holds the polling state for one AudioTrack: the track is wrapped and its sample rate captured
 * once, and setState picks a sleep interval for each state, with state 0 also clearing the
 * position, timestamp and pending-frame fields.
 */
package unnamed;

import android.media.AudioTrack;

/**
 * Tracks the polling state of an AudioTrack's playback position.
 */
public final class PlaybackStateTracker {

    public final TrackWrapper trackWrapper;
    public final int sampleRate;
    public final DelegateHolder3 clock;

    public long lastPosition;
    public long lastTimestamp;
    public long lastUpdateNanos;
    public long framesPending;
    public int sleepUs;
    public byte state;

    public PlaybackStateTracker(AudioTrack track, DelegateHolder3 clock) {
        this.trackWrapper = new TrackWrapper(track);
        this.sampleRate = track.getSampleRate();
        this.clock = clock;
        setState(0);
    }

    /**
     * States 2 and 3 share the longest interval. Any value outside 0 to 4 goes to
     * MultiDelegate.throwIllegalState, and the state byte has already been written before the
     * switch.
     */
    public final void setState(int state) {
        this.state = (byte) state;
        switch (state) {
            case 0:
                framesPending = 0L;
                lastPosition = -1L;
                lastTimestamp = -9223372036854775807L;
                // Stored in microseconds, since System.nanoTime() is divided by 1000.
                lastUpdateNanos = System.nanoTime() / 1000L;
                sleepUs = 10000;
                break;
            case 1:
                sleepUs = 10000;
                break;
            case 2:
            case 3:
                sleepUs = 10000000;
                break;
            case 4:
                sleepUs = 500000;
                break;
            default:
                MultiDelegate.throwIllegalState();
                return;
        }
    }
}
