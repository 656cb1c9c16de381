/*
 * Declares the Retrofit interface for two HTTP endpoints. One is a GET of myspot entries that is
 * authorized by a header. The other is a POST of a prediction body whose response carries no body.
 * Each returns a deferred raw response.
 */
package jp.co.weltalin.android.haas.storevisit.predict.logging.data.network

import kotlinx.coroutines.Deferred
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST

internal interface StoreVisitFrontProtocol {
    @GET("/v1/myspot")
    fun myspot(@Header("Authorization") accessToken: String): Deferred<Response<List<MyspotResponse>>>

    /** One fix's polygon prediction. */
    @POST("/v1/predict")
    fun predict(@Body request: PredictionRequest): Deferred<Response<Void>>
}
