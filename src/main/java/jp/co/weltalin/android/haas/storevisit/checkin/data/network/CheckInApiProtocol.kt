/*
 * Declares the Retrofit check-in endpoints. POST creates a check-in, while PUT and DELETE address
 * one by the UUID in the path. Every call sends the appid query parameter and a JSON body.
 */
package jp.co.weltalin.android.haas.storevisit.checkin.data.network

import kotlinx.coroutines.Deferred
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

@Suppress("FunctionNaming")
interface CheckInApiProtocol {

    @POST("checkin")
    fun postAsync(@Query("appid") appId: String, @Body params: CheckInApiPostParameter): Deferred<ResponseBody>

    @PUT("checkin/{uuid}")
    fun putAsync(
        @Path("uuid") uuid: String,
        @Query("appid") appId: String,
        @Body params: CheckInApiPutParameter
    ): Deferred<Response<ResponseBody>>

    @HTTP(method = "DELETE", path = "checkin/{uuid}", hasBody = true)
    fun deleteAsync(
        @Path("uuid") uuid: String,
        @Query("appid") appId: String,
        @Body params: CheckInApiDeleteParameter
    ): Deferred<Response<ResponseBody>>
}
