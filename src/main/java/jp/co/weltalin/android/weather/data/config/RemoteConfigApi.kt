package jp.co.weltalin.android.weather.data.config

import jp.co.weltalin.android.weather.infrastructure.moshi.model.MenuLinksResponse
import retrofit2.http.GET

/** The CDN's configuration JSON of the app. */
internal interface RemoteConfigApi {
    @GET("omotenashi_icon.json")
    suspend fun getOmotenashiIcons(): OmotenashiIconResponse

    /** The menu's service links (menu/android/links.json beside this folder). */
    @GET("../menu/android/links.json")
    suspend fun getMenuLinks(): MenuLinksResponse
}
