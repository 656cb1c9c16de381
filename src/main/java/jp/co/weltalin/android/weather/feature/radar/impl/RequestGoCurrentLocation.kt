package jp.co.weltalin.android.weather.feature.radar.impl

import kotlinx.coroutines.withTimeoutOrNull
import logging.ErrorLogger

private suspend fun RadarViewModel.requestGoCurrentLocation() {
  // On timeout the chain yields null, so nothing is sent and nothing is logged.
  withTimeoutOrNull(5_000) {
    geolocationRepository.currentAreaKey()
  }?.onSuccess {
    locationRequests.trySend(Unit)
  }?.onFailure {
    ErrorLogger.log(it)
  }
}
