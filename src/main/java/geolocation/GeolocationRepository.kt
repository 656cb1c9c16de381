package geolocation

import geo.GeoCoordinate
import kotlinx.coroutines.flow.Flow

/** The device's location. */
interface GeolocationRepository {
    fun pause()
    fun resume()
    suspend fun requestForeground(): Result<GeoCoordinate>
    suspend fun requestForegroundImmediate(): Result<GeoCoordinate>
    suspend fun requestBackground(): Result<GeoCoordinate>
    fun observeLocation(): Flow<GeoCoordinate>
}
