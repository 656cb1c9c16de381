/*
 * Fetches the force-stop JSON document. It sends the optional If-Modified-Since value so the
 * server can answer 304 when nothing has changed.
 */
package jp.co.weltalin.android.haas.data

import jp.co.weltalin.android.haas.core.util.ApiBuilder
import kotlinx.coroutines.Deferred
import retrofit2.Response

internal object ForceStopApi : ForceStopApiProtocol {
    private const val URL = "https://storage.example/force_stop/"

    override fun getAsync(
        ifModifiedSince: String?
    ): Deferred<Response<ForceStopApiResponse>> {
        val baseUrl = URL
        // A new OkHttp client and a new Retrofit instance are built on every call.
        return ApiBuilder.build(baseUrl)
            .create(ForceStopApiProtocol::class.java)
            .getAsync(ifModifiedSince)
    }
}
