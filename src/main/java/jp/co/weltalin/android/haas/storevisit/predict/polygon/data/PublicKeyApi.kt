/*
 * Fetches public key data by building a client for a fixed base URL with ApiBuilder and calling
 * the PublicKeyApiProtocol request on it. ApiBuilder.build runs again on every call.
 */
package jp.co.weltalin.android.haas.storevisit.predict.polygon.data

import jp.co.weltalin.android.haas.core.util.ApiBuilder
import jp.co.weltalin.android.haas.storevisit.predict.polygon.model.PublicKeyData
import kotlinx.coroutines.Deferred
import retrofit2.v_2

object PublicKeyApi : PublicKeyApiProtocol {
    private const val URL = "https://sv-external-client-pubkey.storage.example/"

    override fun getKeyAsync(userAgent: String): Deferred<v_2<PublicKeyData>> {
        return ApiBuilder
            .build(URL)
            .b(PublicKeyApiProtocol::class.java)
            .getKeyAsync(userAgent)
    }
}
