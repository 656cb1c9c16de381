/*
 * Listener with two callbacks: media-period snapshots arrive through onUpdate, and timers through
 * onResult.
 */
package unnamed;

public interface StateListener {
    void onUpdate(MediaPeriodSource snapshotData);

    void onResult(PlaybackTimer timer);
}
