package jp.co.weltalin.android.weather.data.radar.map.info

import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

/** The weather map's information API: the frames (tilesets and layers) of each radar mode. */
interface MapInfoApi {
    @GET("typhoon")
    suspend fun typhoon(@Header("User-Agent") userAgent: String): MapTyphoonResponse

    @GET("thunder")
    suspend fun thunder(@Header("User-Agent") userAgent: String): MapThunderResponse

    @GET("snowcover")
    suspend fun snowCover(@Header("User-Agent") userAgent: String): MapSnowCoverResponse

    @GET("snowdepth")
    suspend fun snowDepth(@Header("User-Agent") userAgent: String): MapSnowDepthResponse

    @GET("rainsnow")
    suspend fun rainSnow(@Header("User-Agent") userAgent: String): MapRainSnowResponse

    @GET("rain")
    suspend fun rain(@Header("User-Agent") userAgent: String, @Query("add3h") add3h: Boolean): MapRainResponse
}
