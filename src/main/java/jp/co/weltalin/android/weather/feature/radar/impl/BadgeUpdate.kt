/*
 * Swaps the mode switch adapter's badge list, then asks the adapter to redraw with a null
 * argument.
 */
package jp.co.weltalin.android.weather.feature.radar.impl

/**
 * モード切替のバッジ一覧を差し替え、`update(null)` で表示を更新する。
 */
internal suspend fun RadarActivityDelegateImpl.updateBadges(
    badges: List<RadarViewModel.RadarBadgeItem>,
) {
    modeSwitchAdapter.badges = badges
    modeSwitchAdapter.update(null)
}
