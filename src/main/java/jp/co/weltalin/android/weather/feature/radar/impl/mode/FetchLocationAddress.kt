/*
 * Geocodes a map point's latitude and longitude and publishes the outcome on the address flow,
 * always paired with the queried point.
 */
package jp.co.weltalin.android.weather.feature.radar.impl.mode

import com.mapbox.geojson.Point

import logging.ErrorLogger

internal suspend fun WindViewModel.fetchLocationAddress(point: Point) {
    geocoderRepository.geocode(point.latitude(), point.longitude()).fold(
        onSuccess = {
            addressFlow.tryEmit(WindViewModel.AddressResult(it, point))
        },
        onFailure = {
            ErrorLogger.instance.error(it)
            addressFlow.tryEmit(WindViewModel.AddressResult(null, point))
        },
    )
}
