/*
 * Declares two suspending Retrofit GET calls that each decode a JSON object into a map of string
 * keys to lists of doubles.
 */
package unnamed

import retrofit2.http.GET

interface AreaBboxApi {
    /**
     * 津波向け地域境界座標取得APIリクエスト
     */
    @GET("tsunami_area_bbox.json")
    suspend fun getTsunamiAreaBbox(): Map<String, List<Double>>

    /**
     * 地震予報向け地域境界座標取得APIリクエスト
     */
    @GET("earthquake_forecast_area_bbox.json")
    suspend fun getEarthquakeForecastAreaBbox(): Map<String, List<Double>>
}
