/*
 * The playback states: buffering, playing, stopped, ended and idle.
 */
package jp.co.weltalin.android.yvp.player.state

enum class YvpPlayerState {
    BUFFERING,
    PLAYING,
    STOPPED,
    ENDED,
    IDLE
}
