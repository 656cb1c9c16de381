/*
 * Adapts a UiState collector into a BadgeClickedIds collector. Each state is reduced to its five
 * per-mode clicked badge ids and forwarded downstream in this order: typhoon, wind, lightning,
 * rain-snow, snow depth.
 */
package jp.co.weltalin.android.weather.feature.radar.impl

import jp.co.weltalin.android.weather.feature.radar.impl.RadarViewModel.BadgeClickedIds
import kotlinx.coroutines.flow.FlowCollector
import domain.UiState

internal class RadarViewModelBadgeIdsCollector(
  private val collector: FlowCollector<BadgeClickedIds>
) : FlowCollector<UiState> {
  override suspend fun emit(value: UiState) {
    collector.emit(
      BadgeClickedIds(
        value.badgeClickedIdTyphoon,
        value.badgeClickedIdWind,
        value.badgeClickedIdLightning,
        value.badgeClickedIdRainSnow,
        value.badgeClickedIdSnowDepth
      )
    )
  }
}
