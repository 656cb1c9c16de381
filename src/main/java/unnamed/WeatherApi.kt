/*
 * Retrofit interface with three suspending GET calls, each passing appid as a query parameter.
 * getPoint and getMesh put the model in the path, and getMesh also puts the date there.
 */
package unnamed

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface WeatherApi {
    @GET("point/{model}")
    suspend fun getPoint(
        @Path("model") model: String,
        @Query("appid") appId: String,
        @Query("coordinates") coordinates: String,
        @Query("observation") observation: String,
        @Query("since") since: String,
        @Query("until") until: String
    ): PointResponse

    @GET("mesh/{model}/{date}")
    suspend fun getMesh(
        @Path("model") model: String,
        @Path("date") date: String,
        @Query("appid") appId: String,
        @Query("observation") observation: String
    ): MeshResponse

    /**
     * Here model is a query parameter rather than a path segment, and past is sent as an Int.
     */
    @GET("info")
    suspend fun getInfo(
        @Query("appid") appId: String,
        @Query("model") model: String,
        @Query("past") past: Int
    ): InfoResponse

}
