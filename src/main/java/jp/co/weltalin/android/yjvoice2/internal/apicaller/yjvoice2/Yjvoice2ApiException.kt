package jp.co.weltalin.android.yjvoice2.internal.apicaller.yjvoice2

import jp.co.weltalin.android.yjvoice2.internal.apicaller.NetworkException
import yjvoice2api.Yjvoice2ApiError

/**
 * 音声認識 API のエラーを表す。
 * [Yjvoice2ApiError] とエラーが起こった原因となった Exception を持つ。
 *
 * @param cause 原因(must not be null)
 */
internal class Yjvoice2ApiException(yjvoice2ApiError: Yjvoice2ApiError, cause: Throwable) : NetworkException(yjvoice2ApiError.status, cause)
