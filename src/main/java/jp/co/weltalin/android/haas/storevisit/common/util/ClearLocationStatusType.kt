/*
 * Start and finish markers for clearing stored locations; value is the event name reported to
 * listeners.
 */
package jp.co.weltalin.android.haas.storevisit.common.util

internal enum class ClearLocationStatusType(
    val value: String
) {
    // 処理開始
    EventStarted("ClearLocationStarted"),

    // 処理終了
    EventFinished("ClearLocationFinished"),
}
