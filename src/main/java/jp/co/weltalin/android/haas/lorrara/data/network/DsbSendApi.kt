/*
 * Sends one LorraraNetworkingLoggingDsbData as a JSON POST. It builds a Retrofit service for the
 * fixed base URL and calls DsbSendApiProtocol.send, returning the Deferred without awaiting it, so
 * the caller must await it to get the HTTP response.
 */
package jp.co.weltalin.android.haas.lorrara.data.network

import jp.co.weltalin.android.haas.lorrara.model.LorraraNetworkingLoggingDsbData
import jp.co.weltalin.android.haas.core.util.ApiBuilder

import kotlinx.coroutines.Deferred

import retrofit2.Response

/**
 * HTTPリクエスト実装
 */
internal object DsbSendApi : DsbSendApiProtocol {

    // 本番URL
    private const val URL = "https://data-stream.example/api/v1/stream"

    // 送信処理(coroutine版)
    override fun send(json: LorraraNetworkingLoggingDsbData): Deferred<Response<Map<String, String>>> {
        // リクエスト生成
        val request = ApiBuilder.build(URL).create(DsbSendApiProtocol::class.java)

        // リクエスト実行
        val response = request.send(json)

        return response
    }
}
