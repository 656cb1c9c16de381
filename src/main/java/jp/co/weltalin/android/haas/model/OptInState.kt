/*
 * Models an opt-in as enabled, disabled or expired, only within this module.
 */
package jp.co.weltalin.android.haas.model

/**
 * OptInの状態
 */
internal enum class OptInState {
    ENABLED,
    DISABLED,
    EXPIRED
}
