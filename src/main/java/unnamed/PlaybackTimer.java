/*
 * Contract for a playback clock: total duration, reading and setting the position, play state, and
 * event handling that reports a boolean.
 */
package unnamed;

public interface PlaybackTimer {
    long getDuration();
    
    long getPosition();
    
    boolean handleEvent(TimerEvent event);
    
    boolean isPlaying();
    
    void setPosition(long position);
}
