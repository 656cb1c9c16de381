/*
 * Force-stop request events, each value equal to its constant name.
 */
package jp.co.weltalin.android.haas.util

/**
 * 強制停止APIのリクエストに関するイベントを表します
 */
enum class ForceStopStatusType(val value: String) {
    ForceStopApiRequestFailed("ForceStopApiRequestFailed"),
    ForceStopped("ForceStopped"),
    ;
}
