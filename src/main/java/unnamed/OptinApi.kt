/*
 * Declares the authorized opt-in request endpoint, returning an OptinResponse wrapped in
 * ApiResponse.
 */
package unnamed

import jp.co.weltalin.android.silop.data.network.OptinResponse

internal interface OptinApi {
    @Endpoint("optin")
    suspend fun requestOptin(@HeaderParam("Authorization") accessToken: String): ApiResponse<OptinResponse>
}
