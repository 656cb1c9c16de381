/*
 * Declares the Retrofit call that downloads the gzipped shape file for one latitude/longitude
 * pair, sending an optional If-Modified-Since header and a User-Agent.
 */
package jp.co.weltalin.android.haas.storevisit.predict.polygon.data

import kotlinx.coroutines.Deferred
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path

internal interface PoiShapeApiProtocol {
    @GET("/{lat}/{lng}/shape.gz")
    fun getPoiShapeAsync(
        @Path("lat") lat: String,
        @Path("lng") lng: String,
        @Header("If-Modified-Since") ifModifiedSince: String?,
        @Header("User-Agent") userAgent: String
    ): Deferred<Response<ResponseBody>>
}
