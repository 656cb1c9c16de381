/*
 * Loads the radar notice and emits it to reloadMessages. Any failure is logged and replaced by
 * ReloadMessage.EMPTY.
 */
package jp.co.weltalin.android.weather.feature.radar.impl

import logging.ErrorLogger
import notice.ReloadMessage

internal suspend fun RadarViewModel.fetchRadarNotice() {
  noticeRepository
    .radarNotice()
    .fold(
      onSuccess = { reloadMessages.emit(it) },
      onFailure = {
        ErrorLogger.log(it)
        reloadMessages.emit(ReloadMessage.EMPTY)
      }
    )
}
