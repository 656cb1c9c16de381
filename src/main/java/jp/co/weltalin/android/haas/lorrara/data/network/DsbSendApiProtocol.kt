package jp.co.weltalin.android.haas.lorrara.data.network

import jp.co.weltalin.android.haas.lorrara.model.LorraraNetworkingLoggingDsbData

import kotlinx.coroutines.Deferred

import retrofit2.Response

import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * HTTPリクエスト用インタフェース
 */
internal interface DsbSendApiProtocol {

    // 送信処理
    @Headers("Content-Type: application/json")
    @POST("/api/v1/stream")
    fun send(@Body json: LorraraNetworkingLoggingDsbData): Deferred<Response<Map<String, String>>>
}
