/*
 * Sets the legend for each radar state: it picks a drawable for the mode, stores and shows it,
 * then starts or stops following wind model changes. In wind mode the first image comes from the
 * latest cached wind model, and later changes arrive through ModeChangedCollector on a
 * lifecycle-bound collection.
 */
package jp.co.weltalin.android.weather.feature.radar.impl

import jp.co.weltalin.android.weather.core.radar.RadarMode
import jp.co.weltalin.android.weather.core.radar.map.wind.WindModel
import jp.co.weltalin.android.weather.feature.common.extension.collectInLifecycle
import jp.co.weltalin.android.weather.feature.radar.R
import kotlinx.coroutines.flow.distinctUntilChanged

internal class RegisterModeCollector(private val manager: LegendManager) {
    suspend operator fun invoke(state: RadarViewModel.RadarState) {
        val legendResId = when (state.mode) {
            RadarMode.RAIN -> R.drawable.wr_img_legend_rain_radar
            RadarMode.TYPHOON -> R.drawable.wr_img_legend_typhoon_radar
            RadarMode.WIND -> {
                // last() throws if nothing has been replayed yet, so a wind model must already be
                // emitted when wind mode arrives.
                val model = manager.windViewModel.value.windModel.replayCache.last()
                if (model == WindModel.GSM) {
                    R.drawable.wr_img_legend_wind_gsm_radar
                } else {
                    R.drawable.wr_img_legend_wind_msm_radar
                }
            }

            RadarMode.LIGHTNING -> R.drawable.wr_img_legend_lightning_radar
            RadarMode.RAIN_SNOW -> R.drawable.wr_img_legend_rain_snow_radar
            RadarMode.SNOW_COVER -> R.drawable.wr_img_legend_snow_cover_radar
            // Modes without a legend of their own keep the one shown.
            RadarMode.SNOW_DEPTH -> manager.legendResId
            // The earthquake, tsunami and reports layers draw their own icons: no legend.
            RadarMode.WEUGC, RadarMode.QUAKE, RadarMode.TSUNAMI -> 0
        }

        manager.legendResId = legendResId
        manager.legendImage.setImageResource(legendResId)

        // Follow wind model changes only while the wind mode is shown
        if (state.mode == RadarMode.WIND) {
            // Cancelling first keeps a repeated wind state from leaving two collectors running at
            // once.
            manager.modeJob?.cancel()
            manager.modeJob = manager.windViewModel.value.windModel
                .distinctUntilChanged()
                .collectInLifecycle(manager.activity, ModeChangedCollector(manager)::invoke)
        } else {
            manager.modeJob?.cancel()
            manager.modeJob = null
        }
    }
}
