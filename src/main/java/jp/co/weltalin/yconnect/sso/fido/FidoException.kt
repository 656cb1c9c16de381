package jp.co.weltalin.yconnect.sso.fido

import unnamed.FidoError

/**
 * FIDO処理で発生した例外
 *
 * @param error エラー種別
 */
internal class FidoException(val error: FidoError, message: String, cause: Throwable) : Exception(message,
    cause
)
