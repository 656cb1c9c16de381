package jp.co.weltalin.android.weather.data.radar.badge

import retrofit2.http.GET

/** The CDN's radar badge JSON. */
interface RadarBadgeApi {
    @GET("android/radar/badge.json")
    suspend fun getRadarBadge(): RadarBadgeResponse
}
