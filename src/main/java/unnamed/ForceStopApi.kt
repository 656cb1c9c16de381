package unnamed

import jp.co.weltalin.android.silop.data.network.ForceStopApiResponse

/**
 * 強制停止設定APIを定義します。
 */
internal interface ForceStopApi {

    /**
     * 強制停止設定APIのレスポンスを取得します。
     *
     * @param ifModifiedSince (Optional)ヘッダ(If-Modified-Since)
     *
     * @return 強制停止設定APIのレスポンス
     */
    @HttpGet("v1/force_stop_android.json")
    suspend fun getForceStop(@HttpHeader("If-Modified-Since") ifModifiedSince: String?): HttpResponse<ForceStopApiResponse>
}
