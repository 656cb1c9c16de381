/*
 * Declares a JSON POST of SecureSendData to /api/v1/stream that sends the access token and two
 * cookie values as headers and gets back an ApiResponse of a string map.
 */
package unnamed

import jp.co.weltalin.android.haas.location.model.SecureSendData

internal interface StreamApi {
    @HttpPost("/api/v1/stream")
    @HttpHeaders("Content-Type: application/json")
    suspend fun postStream(
        @HttpBody json: SecureSendData,
        @HttpHeader("Authorization") accessToken: String,
        @HttpHeader("x-z-equipmentid") eicookie: String,
        @HttpHeader("x-z-yahooj-a-cookie") acookie: String,
    ): ApiResponse<Map<String, String>>
}
