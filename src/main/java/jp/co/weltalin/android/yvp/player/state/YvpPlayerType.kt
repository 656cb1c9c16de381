/*
 * An internal player kind, which currently has only a main value.
 */
package jp.co.weltalin.android.yvp.player.state

internal enum class YvpPlayerType {
    MAIN
}
