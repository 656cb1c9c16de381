package jp.co.weltalin.android.weather.domain.common

import areakey.AreaKey
import geolocation.GeolocationRepository
import javax.inject.Inject
import jp.co.weltalin.android.weather.core.common.geocoder.GeocodeResult
import jp.co.weltalin.android.weather.core.common.geocoder.GeocoderRepository

/** Finds where the device is. */
class CurrentLocationUseCase @Inject constructor(
    private val geolocationRepository: GeolocationRepository,
    private val geocoderRepository: GeocoderRepository? = null,
) {
    suspend fun fetch(): Result<AreaKey> =
        geolocationRepository.requestForeground().map { AreaKey(it.latitude, it.longitude) }

    /** The municipality where the device is (the area search's current location). */
    suspend fun getGeocodeResult(): Result<GeocodeResult> =
        fetch().fold(onSuccess = { geocoderRepository!!.geocode(it) }, onFailure = { Result.failure(it) })
}
