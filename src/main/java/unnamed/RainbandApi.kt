/*
 * Retrofit interface that GETs rainband/{featureId}, passing the app id as the appid query
 * parameter.
 */
package unnamed

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface RainbandApi {
    @GET("rainband/{featureId}")
    suspend fun fetchRainband(
        @Path("featureId") featureId: String,
        @Query("appid") appId: String,
    ): RainbandResponse
}
