package jp.co.weltalin.android.weather.data.weugc

import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

/** The reports API: each call sends the user's Authorization header as given. */
interface WeugcApi {

    @POST("v1/user:fetchId")
    suspend fun fetchUserId(@Header("Authorization") authorization: String): UserResponse

    @POST("v1/reports")
    suspend fun createReport(@Header("Authorization") authorization: String, @Body request: PostRequest): PostResponse

    @POST("v1/violations")
    suspend fun createViolation(@Header("Authorization") authorization: String, @Body request: ViolationsRequest): PostResponse
}
