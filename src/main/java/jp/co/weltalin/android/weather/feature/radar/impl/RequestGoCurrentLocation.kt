/*
 * Requests an immediate foreground location and gives up without any callback after 5 seconds. On
 * success it sets pointFlow and signals locationRequests. On failure it logs the error.
 */
package jp.co.weltalin.android.weather.feature.radar.impl

import com.mapbox.geojson.Point
import kotlinx.coroutines.withTimeoutOrNull
import logging.ErrorLogger

internal suspend fun RadarViewModel.requestGoCurrentLocation() {
  withTimeoutOrNull(5_000) {
    geolocationRepository.requestForegroundImmediate()
  }?.onSuccess {
    pointFlow.value = Point.fromLngLat(it.longitude, it.latitude)
    locationRequests.tryEmit(Unit)
  }?.onFailure {
    ErrorLogger.log(it)
  }
}
