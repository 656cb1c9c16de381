/*
 * Same flow as the other address use cases, except the location comes from getImmediateLocation.
 * The geocoder is taken as the GeocoderRepository interface, so any implementation can be
 * injected.
 */
package jp.co.weltalin.android.weather.domain.common

import repository.CurrentAreaCacheRepository
import geolocation.GeolocationRepository
import jp.co.weltalin.android.weather.core.common.geocoder.GeocodeResult
import jp.co.weltalin.android.weather.core.common.geocoder.GeocoderRepository

class RequestCurrentGeolocationAddressInForegroundImmediateUseCase(
    private val geolocationRepository: GeolocationRepository,
    private val geocoderRepository: GeocoderRepository,
    private val currentAreaCacheRepository: CurrentAreaCacheRepository,
) {
    /**
     * Suspends through the location lookup and then resolveAddress. This class keeps no state of
     * its own between calls.
     */
    suspend operator fun invoke(): Result<GeocodeResult> {
        val location = geolocationRepository.getImmediateLocation()
        return resolveAddress(location, geocoderRepository, currentAreaCacheRepository)
    }
}
