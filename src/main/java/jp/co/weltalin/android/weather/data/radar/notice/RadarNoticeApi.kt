package jp.co.weltalin.android.weather.data.radar.notice

import retrofit2.http.GET

/** The radar screen's notice JSON. */
interface RadarNoticeApi {
    @GET("android/radar/notices.json")
    suspend fun getRadarNotice(): RadarNoticeResponse
}
