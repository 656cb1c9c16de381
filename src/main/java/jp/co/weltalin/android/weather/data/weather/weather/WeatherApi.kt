package jp.co.weltalin.android.weather.data.weather.weather

import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Path

/** Observations (AMeDAS), weather indices and typhoons. */
interface WeatherApi {
    @GET("amedas/{jisCode}")
    suspend fun getAmedas(@Path("jisCode") jisCode: String, @Query("appid") appId: String, @Query("mode") mode: String): AmedasResponse

    /** The same observations with their hours ("n,h": nearby station, hourly). */
    @GET("amedas/{jisCode}")
    suspend fun getAmedasHourly(@Path("jisCode") jisCode: String, @Query("appid") appId: String, @Query("mode") mode: String): AmedasHourlyResponse

    @GET("getIndex")
    suspend fun getIndex(@Query("appid") appId: String, @Query("jis") jisCode: String, @Query("output") output: String = "json"): GetIndexResponse

    @GET("getTyphoon")
    suspend fun getTyphoon(
        @Query("appid") appId: String,
        @Query("estimated") estimated: String = "true",
        @Query("forecast") forecast: String = "true",
        @Query("mode") mode: String = "1,2",
        @Query("output") output: String = "json",
        @Query("td") td: String = "true"
    ): GetTyphoonResponse
}
