package jp.co.weltalin.android.weather.feature.radar.impl

import jp.co.weltalin.android.weather.core.radar.RadarMode

private suspend fun RadarViewModel.setBadgeClicked(
  mode: RadarMode,
  id: String
) {
  // RAIN clicks are not persisted, so RAIN badges are not filtered as clicked.
  when (mode) {
    RadarMode.RAIN -> {
      // IDの保存をしない
    }
    RadarMode.TYPHOON -> settings.typhoonClicked(id)
    RadarMode.WIND -> settings.windClicked(id)
    RadarMode.LIGHTNING -> settings.lightningClicked(id)
    RadarMode.RAIN_SNOW -> settings.rainSnowClicked(id)
    RadarMode.SNOW_DEPTH -> settings.snowDepthClicked(id)
  }
}
