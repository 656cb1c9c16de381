/*
 * Lists the player's error kinds, each with a fixed numeric code, and lets a causing exception be
 * attached to a kind so that detail can describe it. attachException stores the exception on the
 * constant. detail then reports the exception's message, or its class simple name, or the
 * constant's own name when no exception is attached.
 */
package jp.co.weltalin.android.yvp.error

enum class YvpError(public val code: Int) {
    /**
     * 不正なplaylistURL
     */
    INVALID_PLAYLIST_URL(11201),
    /**
     * 不正なCDNURL
     */
    INVALID_DELIVERY(11202),
    /**
     * ビデオが再生できない
     */
    CANNOT_PLAYBACK_VIDEO(11203),
    /**
     * MediaStreamerへの接続に失敗
     */
    CANNOT_LOAD_VIDEO(11204),
    /**
     * Playerの作成に失敗
     */
    CANNOT_CREATE_PLAYER(11205),
    /**
     * 不正なurl
     */
    MALFORMED_URL(12201),
    /**
     * サーバーへの接続ができない
     */
    CANNOT_CONNECT_TO_SERVER(12202),
    /**
     * サーバーからのjsonデータをパース失敗
     */
    CANNOT_PARSE_JSON(12203),
    /**
     * 実行スレッドを取得できない（再生スレッド以外からの呼び出し）
     */
    LOOPER_IS_NILL(12204),
    /**
     * サポート外のプロトコル
     */
    UNAVAILABLE_PROTOCOL(12205),
    /**
     * 入出力エラー
     */
    UNAVAILABLE_IO(12206),
    /**
     * 接続タイムアウト
     */
    CONNECTION_TIMEOUT(12207),
    /**
     * Aspect Ratioの値が不正
     */
    INVALID_ASPECT_RATIO(12208),
    /**
     * リージョンロックにより視聴不可
     */
    INVALID_VIDEO_REGION_RESTRICTION_DENIED(13201),
    /**
     * 端末制限に引っかかり視聴不可
     */
    INVALID_VIDEO_DEVICE_DENIED(13202),
    /**
     * 制限と判断されるREFERERではないことでVideoにアクセスできない
     */
    INVALID_VIDEO_ACCESS_FORBIDDEN(13203),
    /**
     * 放映期間外
     */
    INVALID_VIDEO_OUT_OF_TERM(13204),
    /**
     * 制限と判断されるドメインではないことでVideoにアクセスできない
     */
    INVALID_VIDEO_DOMAIN_DENIED(13205),
    /**
     * sessionIdの作成ができない
     */
    CANNOT_CREATE_SESSIONID(24202);

    /* このエラーの原因となったエラー情報 */
    internal var exception: Exception? = null

    /**
     * Example: after attaching SocketTimeoutException("timed out") to CONNECTION_TIMEOUT this
     * yields "timed out", and with nothing attached it yields "CONNECTION_TIMEOUT".
     */
    val detail: String
        get() = getExceptionDetail(exception) ?: this.name
    internal fun getExceptionDetail(exception: Exception?): String? {
        if (exception == null) {
            return null
        }

        // A message-less exception falls back to its class simple name, so a bare IOException()
        // yields "IOException".
        return if (exception.message != null) exception.message else exception.javaClass.simpleName
    }

    companion object {

        /**
         * このエラーがどのような例外によるものかを付与する
         * @param error このエラー
         * @param exception 引き起こした例外
         */
        fun attachException(error: YvpError, exception: Exception?) {
            // Enum constants are single shared instances, so the attached exception is seen
            // through every reference to this constant until the next call replaces it or clears
            // it with null.
            error.exception = exception
        }
}
}
