package jp.co.weltalin.android.weather.data.myarea

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST

/** The account's saved locations (my areas); the locations travel as one JSON form field. */
internal interface MyLocationApi {

    @POST("mylocations/merge")
    @FormUrlEncoded
    suspend fun merge(
        @Header("User-Agent") appVersion: String,
        @Header("Authorization") authorization: String,
        @Field("locations") requestBody: String,
    ): MyLocationResponse

    @POST("mylocations")
    @FormUrlEncoded
    suspend fun upload(
        @Header("User-Agent") appVersion: String,
        @Header("Authorization") authorization: String,
        @Field("locations") requestBody: String,
    )

    @GET("mylocations")
    suspend fun download(
        @Header("User-Agent") appVersion: String,
        @Header("Authorization") authorization: String,
    ): MyLocationResponse
}
