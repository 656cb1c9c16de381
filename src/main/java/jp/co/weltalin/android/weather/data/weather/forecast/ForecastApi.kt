package jp.co.weltalin.android.weather.data.weather.forecast

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/** The forecast of one area by its JIS code. */
interface ForecastApi {
    @GET("forecast/jis/{code}")
    suspend fun getForecast(@Path("code") code: String, @Query("appid") appId: String): ForecastResponse
}
