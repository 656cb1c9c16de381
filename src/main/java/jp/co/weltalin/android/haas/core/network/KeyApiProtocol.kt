/*
 * Declares a Retrofit GET at the path keyName, with a User-Agent header the caller supplies, that
 * returns the key response as a Deferred.
 */
package jp.co.weltalin.android.haas.core.network

import kotlinx.coroutines.Deferred

import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path

interface KeyApiProtocol {
    @GET("{keyName}")
    fun getAsync(@Header("User-Agent") userAgent: String, @Path("keyName") keyName: String): Deferred<KeyApiResponse>
}
