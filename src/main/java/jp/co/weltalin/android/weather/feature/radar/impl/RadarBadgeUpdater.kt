/*
 * Rebuilds the mode badge list in viewModelScope and publishes it to badgeItems. A server badge
 * becomes an item only if its mode name matches a RadarMode (ignoring case) and it is not the
 * badge already clicked for that mode. The badge for the current mode also has its id passed to
 * setBadgeId.
 */
package jp.co.weltalin.android.weather.feature.radar.impl

import androidx.lifecycle.viewModelScope
import jp.co.weltalin.android.weather.core.radar.RadarMode
import jp.co.weltalin.android.weather.core.radar.badge.RadarBadges
import jp.co.weltalin.android.weather.feature.radar.impl.RadarViewModel.BadgeClickedIds
import jp.co.weltalin.android.weather.feature.radar.impl.RadarViewModel.RadarBadgeItem
import kotlinx.coroutines.launch

internal fun RadarViewModel.updateRadarBadge(
  badgeMode: RadarMode?,
  badges: RadarBadges,
  badgeClickedIds: BadgeClickedIds
) {
  viewModelScope.launch {
    val mode = currentMode()

    // バッジIDとModeがそろっており、まだ遷移していないものリスト
    val items =
      badges.items
        .mapNotNull { item ->
          RadarMode.entries.firstOrNull { it.name.equals(item.mode, ignoreCase = true) }?.let { itemMode ->
            item.id.also {
              // This runs before the clicked-id filter below, so the id is recorded even when the
              // item is then dropped.
              if (itemMode == mode) {
                setBadgeId(itemMode, it)
              }
            }
            RadarBadgeItem(
              itemMode,
              item.id,
              item.text,
              item.color
            ).takeUnless { badgeClickedIds[itemMode] == item.id }
          }
        }

    // A null badgeMode, or one equal to the current mode, takes the null branch and adds no appeal
    // badge. For example, current mode RAIN with badgeMode RAIN resets clickedBadgeIds.
    when (val appealMode = badgeMode.takeUnless { it == mode }) {
      null -> {
        clickedBadgeIds.tryEmit(null)
        badgeItems.tryEmit(items)
      }
      else -> {
        when (items.firstOrNull { it.mode == appealMode }) {
          null -> {
            // No server badge covers the appeal mode, so a synthetic ALERT badge with empty text
            // is appended. clickedBadgeIds is left untouched in this case.
            badgeItems.tryEmit(
              items +
                RadarBadgeItem(
                  appealMode,
                  "APPEAL_BADGE_ID",
                  "",
                  RadarBadges.BadgeColor.ALERT
                )
            )
          }
          else -> {
            clickedBadgeIds.tryEmit(null)
            badgeItems.tryEmit(items)
          }
        }
      }
    }
  }
}
