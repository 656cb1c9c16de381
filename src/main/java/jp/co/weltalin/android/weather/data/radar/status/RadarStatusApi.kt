package jp.co.weltalin.android.weather.data.radar.status

import retrofit2.http.GET

/** The CDN's radar status JSON. */
interface RadarStatusApi {
    @GET("android/radar/mode.json")
    suspend fun getRadarStatus(): RadarStatusResponse
}
