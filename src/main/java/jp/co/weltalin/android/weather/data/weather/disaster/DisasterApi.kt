package jp.co.weltalin.android.weather.data.weather.disaster

import jp.co.weltalin.android.weather.infrastructure.moshi.model.GetEarthquakeDetailResponse
import jp.co.weltalin.android.weather.infrastructure.moshi.model.GetEarthquakeResponse
import jp.co.weltalin.android.weather.infrastructure.moshi.model.GetTsunamiResponse
import retrofit2.http.GET
import retrofit2.http.Query

/** Warnings and the heavy-rain risk of an area; the earthquakes and tsunami warnings of the country. */
internal interface DisasterApi {
    @GET("getWarn")
    suspend fun getWarn(
        @Query("appid") appId: String,
        @Query("code") code: String,
        @Query("level") level: String,
        @Query("value_type") valueType: String,
        @Query("output") output: String,
    ): GetWarnResponse

    @GET("getRainRisk")
    suspend fun getRainRisk(
        @Query("appid") appId: String,
        @Query("code") code: String,
        @Query("output") output: String,
    ): GetRainRiskResponse

    @GET("getEarthquake")
    suspend fun getEarthquake(
        @Query("appid") appId: String,
        @Query("output") output: String,
    ): GetEarthquakeResponse

    /** The same answer as [getEarthquake], read with the epicentres and intensities the radar draws. */
    @GET("getEarthquake")
    suspend fun getEarthquakeDetail(
        @Query("appid") appId: String,
        @Query("output") output: String,
    ): GetEarthquakeDetailResponse

    @GET("getTsunami")
    suspend fun getTsunami(
        @Query("appid") appId: String,
        @Query("output") output: String,
    ): GetTsunamiResponse

    /** The same answer as [getTsunami], read with the earthquakes, areas and points the radar draws. */
    @GET("getTsunami")
    suspend fun getTsunamiForRadar(
        @Query("appid") appId: String,
        @Query("output") output: String,
    ): GetTsunamiResponseForRadar
}
