/*
 * Declares an HTTP GET of /pubkey.json that takes the User-Agent header from the caller and
 * returns a deferred response whose body is PublicKeyData.
 */
package jp.co.weltalin.android.haas.storevisit.polygon.data

import jp.co.weltalin.android.haas.storevisit.polygon.model.PublicKeyData

import kotlinx.coroutines.Deferred

import retrofit2.u_2 as Response

import sb.f_2 as GET
import sb.i_2 as Header

internal interface PublicKeyApiProtocol {
    @GET("/pubkey.json")
    fun getKeyAsync(@Header("User-Agent") userAgent: String): Deferred<Response<PublicKeyData>>
}
