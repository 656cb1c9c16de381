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

    /** The same as [requestForeground], as the current-address use cases call it. */
    suspend fun getForegroundLocation(): Result<GeoCoordinate> = requestForeground()

    /** The same as [requestForegroundImmediate], as the current-address use cases call it. */
    suspend fun getImmediateLocation(): Result<GeoCoordinate> = requestForegroundImmediate()

    /** The same as [requestBackground], as the current-address use cases call it. */
    suspend fun getBackgroundLocation(): Result<GeoCoordinate> = requestBackground()
}
