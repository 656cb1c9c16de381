/*
 * Fetches radar badges and pushes them into badgeFlow with the non-suspending tryEmit. On failure
 * it logs the error and pushes RadarBadges.EMPTY, so collectors still receive a value.
 */
package jp.co.weltalin.android.weather.feature.radar.impl

import jp.co.weltalin.android.weather.core.radar.badge.RadarBadges
import logging.ErrorLogger

internal suspend fun RadarViewModel.fetchRadarBadge() {
  badgeRepository
    .fetch()
    .fold(
      onSuccess = { badgeFlow.tryEmit(it) },
      onFailure = {
        ErrorLogger.log(it)
        badgeFlow.tryEmit(RadarBadges.EMPTY)
      }
    )
}
