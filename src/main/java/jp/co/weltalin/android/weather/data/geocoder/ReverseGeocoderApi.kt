package jp.co.weltalin.android.weather.data.geocoder

import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

/** The reverse geocoder: the address of a geohash cell. */
internal interface ReverseGeocoderApi {
    @GET("reverse-geocoder")
    suspend fun reverseGeocode(
        @Header("Authorization") authorization: String,
        @Query("geohash") geohash: String,
        @Query("output") output: String = "json",
    ): ReverseGeocoderResponse
}
