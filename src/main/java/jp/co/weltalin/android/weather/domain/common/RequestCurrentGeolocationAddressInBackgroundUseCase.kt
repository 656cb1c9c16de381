/*
 * Gets a location from the geolocation repository's background call and passes it, with the
 * geocoder and current-area cache repositories, to the shared resolveAddress function. Its Result
 * is returned unchanged.
 */
package jp.co.weltalin.android.weather.domain.common

import repository.CurrentAreaCacheRepository
import geolocation.GeolocationRepository
import jp.co.weltalin.android.weather.core.common.geocoder.GeocodeResult
import jp.co.weltalin.android.weather.core.common.geocoder.GeocoderRepository
import jp.co.weltalin.android.weather.data.geocoder.GeocoderRepositoryImpl

class RequestCurrentGeolocationAddressInBackgroundUseCase(
    private val geolocationRepository: GeolocationRepository,
    geocoderRepositoryImpl: GeocoderRepositoryImpl,
    private val currentAreaCacheRepository: CurrentAreaCacheRepository,
) {
    /**
     * The constructor only accepts the concrete GeocoderRepositoryImpl, but it is stored as the
     * GeocoderRepository interface, which is the type resolveAddress is handed.
     */
    private val geocoderRepository: GeocoderRepository = geocoderRepositoryImpl

    suspend operator fun invoke(): Result<GeocodeResult> {
        val location = geolocationRepository.getBackgroundLocation()
        return resolveAddress(location, geocoderRepository, currentAreaCacheRepository)
    }
}
