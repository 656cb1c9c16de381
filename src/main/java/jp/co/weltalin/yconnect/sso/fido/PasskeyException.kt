package jp.co.weltalin.yconnect.sso.fido

/**
 * @param error エラー種別
 * @param message エラーメッセージ
 * @param cause 例外
 */
class PasskeyException(val error: PasskeyError,
                       message: String, cause: Exception) : Exception(message, cause)
