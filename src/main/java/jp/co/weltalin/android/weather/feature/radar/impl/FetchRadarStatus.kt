package jp.co.weltalin.android.weather.feature.radar.impl

import status.RadarStatusState

/**
 * Any failure emits RadarStatusState.EMPTY, and the error itself is discarded.
 */
private suspend fun RadarViewModel.fetchRadarStatus() {
  statusRepository.fetch().fold(
    onSuccess = {
      statusFlow.emit(it)
    },
    onFailure = {
      statusFlow.emit(RadarStatusState.EMPTY)
    }
  )
}
