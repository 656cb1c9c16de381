/*
 * Foreground version of the address lookup: it gets a location from getForegroundLocation and
 * hands it, with the geocoder and cache repositories, to resolveAddress, returning its Result
 * unchanged.
 */
package jp.co.weltalin.android.weather.domain.common

import repository.CurrentAreaCacheRepository
import geolocation.GeolocationRepository
import jp.co.weltalin.android.weather.core.common.geocoder.GeocodeResult
import jp.co.weltalin.android.weather.core.common.geocoder.GeocoderRepository
import jp.co.weltalin.android.weather.data.geocoder.GeocoderRepositoryImpl

class RequestCurrentGeolocationAddressInForegroundUseCase(
    private val geolocationRepository: GeolocationRepository,
    geocoderRepositoryImpl: GeocoderRepositoryImpl,
    private val currentAreaCacheRepository: CurrentAreaCacheRepository,
) {
    /**
     * As in the background version, the concrete implementation is kept under the interface type.
     */
    private val geocoderRepository: GeocoderRepository = geocoderRepositoryImpl

    suspend operator fun invoke(): Result<GeocodeResult> {
        val location = geolocationRepository.getForegroundLocation()
        return resolveAddress(location, geocoderRepository, currentAreaCacheRepository)
    }
}
