/*
 * The two audio states a player can be in, muted or unmuted.
 */
package jp.co.weltalin.android.yvp.player.state

enum class YvpAudioState {
    MUTE,
    UNMUTE
}
