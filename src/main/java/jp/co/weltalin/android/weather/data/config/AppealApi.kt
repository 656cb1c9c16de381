package jp.co.weltalin.android.weather.data.config

import retrofit2.http.GET

/** The CDN's configuration JSON of the app. */
internal interface AppealApi {
    @GET("omotenashi_icon.json")
    suspend fun getOmotenashiIcons(): OmotenashiIconResponse
}
