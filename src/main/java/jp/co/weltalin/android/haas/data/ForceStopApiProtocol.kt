/*
 * Declares the force-stop GET of a JSON file, resolved under the caller's base URL. Retrofit
 * leaves out the header when the value is null.
 */
package jp.co.weltalin.android.haas.data

import kotlinx.coroutines.Deferred
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header

internal interface ForceStopApiProtocol {
    @GET("v1/force_stop_android.json")
    fun getAsync(@Header("If-Modified-Since") ifModifiedSince: String?):
            Deferred<Response<ForceStopApiResponse>>
}
