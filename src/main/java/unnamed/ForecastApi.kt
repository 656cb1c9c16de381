/*
 * Retrofit definition for a forecast request keyed by JIS code.
 */
package unnamed

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * JIS コードを指定して予報を取得する API 定義。
 */
interface ForecastApi {

    /**
     * jisCode fills the path segment, and appid and term are sent as query parameters.
     */
    @GET("forecast/jis/{jisCode}")
    suspend fun fetchForecast(
        @Path("jisCode") jisCode: String,
        @Query("appid") appId: String,
        @Query("term") term: String
    ): RainfallResponse
}
