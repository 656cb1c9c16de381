/*
 * Passkey failure kinds; their order sets the DOM error PasskeyWebListener reports.
 */
package jp.co.weltalin.yconnect.sso.fido

/**
 * パスキー処理のエラー種別
 */
enum class PasskeyError {
    USER_CANCEL,
    NOT_ALLOWED,
    CONSTRAINT,
    INVALID_STATE,
    SECURITY,
    NOT_SUPPORTED,
    NOT_READABLE,
    TIMEOUT,
    UNKNOWN
}
