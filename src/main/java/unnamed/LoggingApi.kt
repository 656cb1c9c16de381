package unnamed

import jp.co.weltalin.android.silop.model.LorraraNetworkingLoggingDsbData
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

internal interface LoggingApi {
    /**
     * Posts one log record as JSON; the response body is read as a map.
     */
    @POST("/api/v1/stream")
    @Headers("Content-Type: application/json")
    suspend fun postLogData(@Body json: LorraraNetworkingLoggingDsbData): Response<Map<String, Any>>
}
