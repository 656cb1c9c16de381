/*
 * Declares one suspending JSON POST call that sends logging data to a stream path and returns a
 * map response.
 */
package unnamed

import jp.co.weltalin.android.silop.model.LorraraNetworkingLoggingDsbData

internal interface LoggingApi {
    @PostEndpoint("/api/v1/stream")
    @RequestHeaders("Content-Type: application/json")
    suspend fun postLogData(@JsonBody json: LorraraNetworkingLoggingDsbData): ApiResponse<Map<String, Any>>
}
