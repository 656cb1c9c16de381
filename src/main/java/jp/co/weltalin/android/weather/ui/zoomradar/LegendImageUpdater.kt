/*
 * Turns a radar mode transition into a legend drawable, stores that resource id on the
 * LegendManager and shows it in the manager's legend image. In wind mode it also registers the
 * manager's settings listener on the wind model LiveData, so a later model change swaps between
 * the wind legends. Any other mode removes that observer, so the wind legend is no longer redrawn.
 */
package jp.co.weltalin.android.weather.ui.zoomradar

import jp.co.weltalin.android.weather.domain.entity.WindModel
import jp.co.weltalin.android.weather.type1.R
import jp.co.weltalin.android.weather.ui.zoomradar.mode.RadarMode

internal class LegendImageUpdater(
    private val legendManager: LegendManager,
) : (ZoomRadarViewModel.ModeTransition) -> Unit {
    override fun invoke(transition: ZoomRadarViewModel.ModeTransition) {
        val mode = transition.mode
        val legendResId = when (mode) {
            RadarMode.RAIN -> R.drawable.img_legend_rain_radar
            RadarMode.TYPHOON -> R.drawable.img_legend_typhoon_radar
            RadarMode.WIND -> {
                // Any value other than MSM, including null before the LiveData holds a value,
                // falls back to the GSM legend.
                when (legendManager.windViewModel.windModelLiveData.value) {
                    WindModel.MSM -> R.drawable.img_legend_wind_msm_radar
                    else -> R.drawable.img_legend_wind_gsm_radar
                }
            }
            RadarMode.LIGHTNING -> R.drawable.img_legend_lightning_radar
            RadarMode.RAIN_SNOW -> R.drawable.img_legend_rain_snow_radar
            RadarMode.SNOW_COVER -> R.drawable.img_legend_snow_cover_radar
        }
        legendManager.legendResId = legendResId
        legendManager.legendImage.setImageResource(legendResId)
        if (mode == RadarMode.WIND) {
            legendManager.windViewModel.windModelLiveData.observe(legendManager.activity, legendManager.settingsListener)
        } else {
            legendManager.windViewModel.windModelLiveData.removeObserver(legendManager.settingsListener)
        }
    }
}
