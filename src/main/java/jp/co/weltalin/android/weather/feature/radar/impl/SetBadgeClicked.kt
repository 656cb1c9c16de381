/*
 * Routes a clicked badge id to the settings setter for its mode: typhoon, wind, lightning,
 * rain-snow or snow depth. RAIN, and any mode not listed here, stores nothing.
 */
package jp.co.weltalin.android.weather.feature.radar.impl

import jp.co.weltalin.android.weather.core.radar.RadarMode

internal suspend fun RadarViewModel.setBadgeClicked(
  mode: RadarMode,
  id: String
) {
  when (mode) {
    RadarMode.RAIN -> {
      // IDの保存をしない
    }
    RadarMode.TYPHOON -> settings.updateBadgeClickedIdTyphoon(id)
    RadarMode.WIND -> settings.updateBadgeClickedIdWind(id)
    RadarMode.LIGHTNING -> settings.updateBadgeClickedIdLightning(id)
    RadarMode.RAIN_SNOW -> settings.updateBadgeClickedIdRainSnow(id)
    RadarMode.SNOW_DEPTH -> settings.updateBadgeClickedIdSnowDepth(id)
    else -> {}
  }
}
