package jp.co.weltalin.android.weather.data.radar.map.point

import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

/** The rain of one point: observed and forecast by the radar; a null parameter is left out. */
internal interface RadarApi {
    @GET("radar")
    suspend fun getRadar(
        @Header("User-Agent") userAgent: String,
        @Query("coordinates") latlon: String,
        @Query("interval") interval: String?,
        @Query("output") output: String,
        @Query("current") current: String?,
    ): RadarResponse

    /** The observed and forecast snow depth of one point. */
    @GET("snowdepth")
    suspend fun getSnowDepth(
        @Header("User-Agent") userAgent: String,
        @Query("coordinates") latlon: String,
        @Query("output") output: String,
    ): RadarSnowDepthResponse
}
