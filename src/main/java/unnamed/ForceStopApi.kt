package unnamed

import jp.co.weltalin.android.silop.data.network.ForceStopApiResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header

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
    @GET("v1/force_stop_android.json")
    suspend fun getForceStop(@Header("If-Modified-Since") ifModifiedSince: String?): Response<ForceStopApiResponse>
}
