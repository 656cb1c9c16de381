package jp.co.weltalin.android.weather.domain.common

import geo.GeoCoordinate
import jp.co.weltalin.android.weather.core.common.geocoder.GeocodeResult
import jp.co.weltalin.android.weather.core.common.geocoder.GeocoderRepository
import repository.CurrentAreaCacheRepository

/**
 * 現在地の経度緯度を取得し、それを元に市区町村情報を取得する
 */
suspend fun <L, A> compose(
    requestLocation: suspend () -> Result<L>,
    requestAddress: suspend (L) -> Result<A>,
    onLocation: (L) -> Unit
): Result<A> {
    // A location failure is returned as is; onLocation and requestAddress are skipped.
    val location = requestLocation().getOrElse { return Result.failure(it) }
    onLocation(location)
    return requestAddress(location)
}

/**
 * The address of the current [location], kept as the current location's area once it is known;
 * a failed location or geocoding is returned as it is.
 */
internal suspend fun resolveAddress(
    location: Result<GeoCoordinate>,
    geocoderRepository: GeocoderRepository,
    currentAreaCacheRepository: CurrentAreaCacheRepository,
): Result<GeocodeResult> =
    compose({ location }, { geocoderRepository.requestForCurrent(it) }, {})
        .onSuccess { currentAreaCacheRepository.update(it) }
