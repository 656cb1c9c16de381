/*
 * Emits the fetched radar status to statusFlow. On failure it emits RadarStatusState.EMPTY, and
 * the error itself is not logged.
 */
package jp.co.weltalin.android.weather.feature.radar.impl

import status.RadarStatusState

internal suspend fun RadarViewModel.fetchRadarStatus() {
  statusRepository.radarStatus().fold(
    onSuccess = {
      statusFlow.emit(it)
    },
    onFailure = {
      statusFlow.emit(RadarStatusState.EMPTY)
    }
  )
}
