/*
 * Rebuilds the list of radar badges shown on the view model from a fetched RadarBadgeModule.
 * Badges the user has already opened are hidden, and an appeal badge may be added. The work runs
 * in a coroutine launched on viewModelScope, so invoke returns before the list is published.
 * Results go out through badgeItemsLiveData and appealType.
 */
package jp.co.weltalin.android.weather.ui.zoomradar

import androidx.lifecycle.viewModelScope

import jp.co.weltalin.android.weather.domain.entity.RadarBadgeModule
import jp.co.weltalin.android.weather.ui.detail.AppealType
import jp.co.weltalin.android.weather.ui.zoomradar.mode.RadarMode

import kotlinx.coroutines.launch

internal class BadgeUpdateFunction(private val receiver: ZoomRadarViewModel) {

    suspend operator fun invoke(
        module: RadarBadgeModule,
        badgeClickedIds: ZoomRadarViewModel.BadgeClickedIds
    ) {
        with(receiver) {
            viewModelScope.launch {
                // The current mode is read once, so every badge in this pass is compared against
                // the same value.
                val currentMode = currentMode()

                val list = mutableListOf<ZoomRadarViewModel.BadgeItem>()
                module.badges.forEach { badge ->
                    val mode = RadarMode.fromKey(badge.type) ?: return@forEach
                    val id = badge.id
                    if (mode == currentMode) {
                        // 開いてるmodeのバッジIDを保存
                        updateBadgeId(mode, id)
                    }
                    // 既読バッジは除外する
                    val redID = when (mode) {
                        RadarMode.RAIN -> ""
                        RadarMode.TYPHOON -> badgeClickedIds.typhoon
                        RadarMode.WIND -> badgeClickedIds.wind
                        RadarMode.LIGHTNING -> badgeClickedIds.lightning
                        RadarMode.RAIN_SNOW -> badgeClickedIds.rainSnow
                        RadarMode.SNOW_COVER -> badgeClickedIds.snowCover
                    }
                    // A badge is dropped when its id equals the clicked id stored for its mode.
                    // For example, if the stored typhoon id is "T1", a TYPHOON badge with id "T1"
                    // is removed, while one with id "T2" is kept.
                    val item = if (id == redID) {
                        null
                    } else {
                        ZoomRadarViewModel.BadgeItem(mode, id, badge.label, badge.color)
                    }
                    item?.let { list += it }
                }
                // An appeal only applies to LIGHTNING or TYPHOON. It is cancelled when it targets
                // the mode already open.
                val mode = when (appealType) {
                    AppealType.LIGHTNING -> RadarMode.LIGHTNING
                    AppealType.TYPHOON -> RadarMode.TYPHOON
                    else -> null
                }?.takeIf { it != currentMode }
                if (mode == null) {
                    appealType = AppealType.NONE
                    badgeItemsLiveData.value = list
                } else {
                    val item = list.firstOrNull { it.mode == mode }
                    // With no real badge for the appeal mode, a synthetic ALERT badge with an
                    // empty label is appended, and appealType is left unchanged.
                    if (item == null) {
                        val badge = ZoomRadarViewModel.BadgeItem(
                            mode,
                            "APPEAL_BADGE_ID", "", RadarBadgeModule.BadgeColor.ALERT
                        )
                        badgeItemsLiveData.value = list + badge
                    } else {
                        // アピール対象のバッジが既にあるためアピールを解除する
                        appealType = AppealType.NONE
                        badgeItemsLiveData.value = list
                    }
                }
            }
        }
    }
}
