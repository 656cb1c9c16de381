/*
 * Suspending call that takes a user agent and key name, returning KeyApiResponse.
 */
package unnamed

import jp.co.weltalin.android.haas.core.network.KeyApiResponse

internal interface KeyApiService {
    @v54("{keyName}")
    suspend fun fetchKey(@jq4("User-Agent") userAgent: String, @ia8("keyName") keyName: String): KeyApiResponse
}
