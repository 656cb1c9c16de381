package jp.co.weltalin.android.weather.data.push

import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.POST

/** The push subscription server: the device token, and the topics it receives. */
internal interface PushSubscriptionApi {
    @FormUrlEncoded
    @POST("token")
    suspend fun updateToken(@Header("Authorization") auth: String, @FieldMap params: Map<String, String>)

    @FormUrlEncoded
    @POST("topics")
    suspend fun updateTopics(@Header("Authorization") auth: String, @FieldMap params: Map<String, String>)
}
