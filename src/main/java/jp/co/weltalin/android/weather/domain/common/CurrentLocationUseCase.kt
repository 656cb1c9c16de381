package jp.co.weltalin.android.weather.domain.common

import areakey.AreaKey
import geolocation.GeolocationRepository

/** Finds where the device is. */
class CurrentLocationUseCase(private val geolocationRepository: GeolocationRepository) {
    suspend fun fetch(): Result<AreaKey> =
        geolocationRepository.requestForeground().map { AreaKey(it.latitude, it.longitude) }
}
