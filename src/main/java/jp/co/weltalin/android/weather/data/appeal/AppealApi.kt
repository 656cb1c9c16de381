package jp.co.weltalin.android.weather.data.appeal

import retrofit2.http.GET

/** The CDN's appeals. */
interface AppealApi {
    @GET("android/appeal.json")
    suspend fun fetchAppeal(): AppealResponse
}
