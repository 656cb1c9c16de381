package jp.co.weltalin.yconnect.sso.fido

/**
 * @param error エラー種類
 */
internal data class FidoSignException(
    val error: FidoSignError
) : Exception(error.msg) {

    /**
     * @return ユーザーキャンセルであれば true
     */
    fun isCancel(): Boolean = error == FidoSignError.SIGN_CANCEL_ERROR

    /**
     * @return タイムアウトであれば true
     */
    fun isTimedOut(): Boolean = error == FidoSignError.SIGN_TIMEOUT_ERROR

    /**
     * @return 利用不可または未ログインであれば true
     */
    fun isNotAvailable(): Boolean =
        error == FidoSignError.NOT_AVAILABLE_ERROR || error == FidoSignError.NOT_LOGGED_IN_ERROR

    /**
     * @return 鍵が無効であれば true
     */
    fun isInvalidKey(): Boolean = error == FidoSignError.SIGN_NOT_ALLOWED_ERROR

    /**
     * @return キーIDが登録されていなければ true
     */
    fun isUnregistered(): Boolean = error == FidoSignError.NOT_FOUND_KEYID_ERROR

    /**
     * @return ライフサイクルエラーであれば true
     */
    fun isActivityDestroyed(): Boolean = error == FidoSignError.LIFECYCLE_ERROR
}
