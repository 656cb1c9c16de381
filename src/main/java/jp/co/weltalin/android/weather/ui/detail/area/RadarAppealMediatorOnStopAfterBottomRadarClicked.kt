/*
 * Acts on the appeal type when the screen stops after the bottom radar click. Rain and lightning
 * each store the current time for the area in their own repository field. Typhoon calls
 * updateLatestValue, and NONE does nothing.
 */
package jp.co.weltalin.android.weather.ui.detail.area

import jp.co.weltalin.android.weather.ui.detail.AppealType

internal suspend fun RadarAppealMediator.onStopAfterBottomRadarClicked(
    appeal: Appeal,
    areaId: String
) {
    val now = System.currentTimeMillis()

    when (appeal.type) {
        AppealType.RAIN -> {
            repository.updateLaunchRadarByRainBadgeTime(areaId, now)
        }

        AppealType.LIGHTNING -> {
            repository.updateLaunchRadarByLightningBadgeTime(areaId, now)
        }

        AppealType.TYPHOON -> {
            repository.updateLatestValue()
        }

        AppealType.NONE -> {
            /*no-op*/
        }
    }
}
