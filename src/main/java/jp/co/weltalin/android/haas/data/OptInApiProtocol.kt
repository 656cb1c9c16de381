/*
 * Declares the opt-in GET, which sends the given token unchanged as the Authorization header.
 */
package jp.co.weltalin.android.haas.data

import kotlinx.coroutines.Deferred
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header

internal interface OptInApiProtocol {
    @GET("optin")
    fun getAsync(
        @Header("Authorization") accessToken: String
    ): Deferred<Response<OptinResponse>>
}
