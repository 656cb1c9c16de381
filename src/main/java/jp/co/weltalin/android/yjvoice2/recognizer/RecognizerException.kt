package jp.co.weltalin.android.yjvoice2.recognizer

/**
 * [Recognizer] に関するエラーを表す親クラス。
 *
 * @param cause 原因
 */
sealed class RecognizerException(cause: Throwable? = null) : RuntimeException(cause) {

    /**
     * クライアントからサーバーにかけてのエラーを表す。
     *
     * @param cause 原因
     */
    class NetworkException(cause: Throwable? = null) : RecognizerException(cause)

    /**
     * 音源サイズが大きすぎる場合のエラーを表す。
     *
     * @param cause 原因
     */
    class VoiceTooLongException(cause: Throwable? = null) : RecognizerException(cause)

    /**
     * サーバー側のエラーを表す。
     *
     * @property statusCode HTTP ステータスコード(optional)
     * @param cause 原因
     */
    class ServerException(val statusCode: Int? = null, cause: Throwable? = null) : RecognizerException(cause)

    /**
     * タイムアウトを表す。
     *
     * @param cause 原因
     */
    class NetworkTimeoutException(cause: Throwable? = null) : RecognizerException(cause)

    /**
     * 内部的なエラーを表す。
     *
     * @param cause 原因
     */
    class InternalException(cause: Throwable? = null) : RecognizerException(cause)
}
