package geolocation

import areakey.AreaKey

/** The device's location. */
interface GeolocationRepository {
    suspend fun currentAreaKey(): Result<AreaKey>
}
