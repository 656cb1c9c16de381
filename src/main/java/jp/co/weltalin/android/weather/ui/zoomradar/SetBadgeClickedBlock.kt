/*
 * Records that the user clicked the badge with the given id, sending the id to the
 * badgeClickRepository method that matches the radar mode.
 */
package jp.co.weltalin.android.weather.ui.zoomradar

import jp.co.weltalin.android.weather.ui.zoomradar.mode.RadarMode

internal class SetBadgeClickedBlock(
    private val mode: RadarMode,
    private val viewModel: ZoomRadarViewModel,
    private val id: String
) {
    suspend operator fun invoke() {
        // RAIN, and any mode not listed here, falls through to the empty branch and records
        // nothing.
        when (mode) {
            RadarMode.TYPHOON -> viewModel.badgeClickRepository.clickTyphoon(id)
            RadarMode.WIND -> viewModel.badgeClickRepository.clickWind(id)
            RadarMode.LIGHTNING -> viewModel.badgeClickRepository.clickLightning(id)
            RadarMode.RAIN_SNOW -> viewModel.badgeClickRepository.clickRainSnow(id)
            RadarMode.SNOW_COVER -> viewModel.badgeClickRepository.clickSnowCover(id)
            else -> {}
        }
    }
}
