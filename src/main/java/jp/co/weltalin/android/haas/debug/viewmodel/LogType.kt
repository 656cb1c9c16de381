/*
 * Categories of area log entries that ConfirmAreaLogViewModel assigns and filters by.
 */
package jp.co.weltalin.android.haas.debug.viewmodel

enum class LogType {
    Success,
    FailedPredict,
    InvalidAccuracy
}
