/*
 * Declares a Retrofit suspending GET that reverse-geocodes a geohash, sending each argument as a
 * query parameter.
 */
package unnamed

import retrofit2.http.GET
import retrofit2.http.Query

interface GeocoderService {
  @GET("reverse-geocoder")
  suspend fun reverseGeocode(
    @Query("appid") appId: String,
    @Query("geohash") geohash: String,
    @Query("output") output: String,
  ): GeocodeResponse
}
