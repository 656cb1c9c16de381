/*
 * Maps a wind model to its legend drawable, with GSM getting the GSM legend and any other model
 * the MSM one, then records and shows it. When that drawable is already stored it returns at once.
 */
package jp.co.weltalin.android.weather.feature.radar.impl

import jp.co.weltalin.android.weather.core.radar.map.wind.WindModel
import jp.co.weltalin.android.weather.feature.radar.R

internal class ModeChangedCollector(private val manager: LegendManager) {
    suspend operator fun invoke(model: WindModel) {
        val legendResId = if (model == WindModel.GSM) {
            R.drawable.wr_img_legend_wind_gsm_radar
        } else {
            R.drawable.wr_img_legend_wind_msm_radar
        }
        if (manager.legendResId == legendResId) {
            return
        }
        manager.legendResId = legendResId
        manager.legendImage.setImageResource(legendResId)
    }
}
