package jp.co.weltalin.android.weather.data.radar.map.wind

import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/** The wind map API: model info, a model's mesh (binary) and the wind at a point. */
interface MapWindApi {
    @GET("info")
    suspend fun info(
        @Query("appid") appId: String,
        @Query("model") modelList: String,
        @Query("past") variable: Int,
    ): MapWindInfoResponse

    @GET("mesh/{model}/{date}")
    suspend fun mesh(
        @Path("model") model: String,
        @Path("date") validTime: String,
        @Query("appid") appId: String,
        @Query("observation") time: String,
    ): ResponseBody

    @GET("point/{model}")
    suspend fun point(
        @Path("model") model: String,
        @Query("appid") appId: String,
        @Query("coordinates") coordinate: String,
        @Query("observation") time: String,
        @Query("since") sinceTime: String,
        @Query("until") untilTime: String,
    ): MapWindPointResponse
}
