/*
 * Two audio focus modes for upstream audio: withPlay and mute.
 */
package jp.co.weltalin.android.yjvoice2.recognizer.upstream

enum class AudioFocusMode {
    withPlay,
    mute;
}
