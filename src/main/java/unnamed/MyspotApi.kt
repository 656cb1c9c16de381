/*
 * Declares a suspending /v1/myspot call that takes an access token and returns MyspotResponse
 * items.
 */
package unnamed

import jp.co.weltalin.android.haas.storevisit.predict.logging.data.network.MyspotResponse

internal interface MyspotApi {
    @v54("/v1/myspot")
    suspend fun fetchMyspot(@jq4("Authorization") accessToken: String): r3a<List<MyspotResponse>>
}
