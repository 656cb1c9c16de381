/*
 * Contract for a media player's state, made of boolean getters and setters plus a five-value
 * PlayerStatus that setStatus accepts. Ended, error, ready and stopped have getters but no
 * matching boolean setter here.
 */
package jp.co.weltalin.android.ymlv.player.content.common.status;

public interface StatusManager {

    /**
     * Single-value player states, separate from the independent boolean flags below.
     */
    public enum PlayerStatus {
        BUFFERING,
        PAUSED,
        PLAYING,
        COMPLETED,
        ERROR
    }

    void clearStatus();

    boolean isBuffering();

    boolean isCompleted();

    boolean isEnded();

    boolean isError();

    boolean isLoading();

    boolean isMuted();

    boolean isPaused();

    boolean isPlaying();

    boolean isReady();

    boolean isSeeking();

    boolean isStopped();

    void setBuffering(boolean buffering);

    void setCompleted(boolean completed);

    void setLoading(boolean loading);

    void setMuted(boolean muted);

    void setPaused(boolean paused);

    void setPlaying(boolean playing);

    void setSeeking(boolean seeking);

    void setStatus(PlayerStatus playerStatus);

    void stop();
}
