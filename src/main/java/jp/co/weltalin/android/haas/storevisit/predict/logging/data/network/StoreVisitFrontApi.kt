/*
 * Implements StoreVisitFrontProtocol by calling ApiBuilder.build with the base URL on every
 * request, creating the protocol endpoint from the result and delegating to it, so no client is
 * kept between calls.
 */
package jp.co.weltalin.android.haas.storevisit.predict.logging.data.network

import jp.co.weltalin.android.haas.core.util.ApiBuilder
import kotlinx.coroutines.Deferred
import retrofit2.Response

/**
 * 店舗予測API.
 */
internal object StoreVisitFrontApi : StoreVisitFrontProtocol {

    private const val URL: String = "https://sv-external.example/"

    override fun myspot(accessToken: String): Deferred<Response<List<MyspotResponse>>> {
        val retrofit = ApiBuilder.build(URL)
        val endpoint = retrofit.create(StoreVisitFrontProtocol::class.java)
        // Adds the Bearer scheme, so callers pass the bare token.
        return endpoint.myspot("Bearer $accessToken")
    }

    override fun predict(request: PredictionRequest): Deferred<Response<Void>> =
        ApiBuilder.build(URL).create(StoreVisitFrontProtocol::class.java).predict(request)
}
