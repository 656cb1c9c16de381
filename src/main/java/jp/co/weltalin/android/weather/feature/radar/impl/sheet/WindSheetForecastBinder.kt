/*
 * Shows the wind direction, strength, speed and level for the forecast that the seek position
 * selects within a PointWind, or placeholder dashes and an error view when no forecast exists
 * there. A null position returns before any view is changed, so the previous values stay on
 * screen.
 */
package jp.co.weltalin.android.weather.feature.radar.impl.sheet

import android.view.View
import jp.co.weltalin.android.weather.core.radar.map.wind.PointWind

/**
 * 風情報 (方向, 情報, 速度, 強さ) の更新を担当。
 */
internal class WindSheetForecastBinder(
    private val controller: WindSheetController,
) {
    suspend operator fun invoke(forecastInfo: Pair<Int?, PointWind?>) {
        val (pos, point) = forecastInfo
        val binding = controller.binding ?: return
        if (pos == null) return
        // The position is relative to baseIndex: with baseIndex 3 and pos -1, index 2 is read, and
        // an out-of-range index or a null point gives null.
        val wf = point?.forecasts?.getOrNull(point.baseIndex + pos)

        val speedArea = binding.speedArea
        val levelLabel = binding.levelLabel
        val speedLabel = binding.speedLabel
        val strengthLabel = binding.strengthLabel
        val forecastError = binding.forecastError
        val directionLabel = binding.directionLabel

        if (wf == null) {
            directionLabel.text = ""
            forecastError.visibility = View.VISIBLE
            strengthLabel.text = "--"
            speedLabel.text = "--"
            levelLabel.text = "---"
            speedArea.contentDescription = null
            return
        }

        directionLabel.text = wf.direction
        forecastError.visibility = View.GONE

        val strength = when {
            // Below 1 m/s the controller's calm label replaces the forecast's own strength label.
            wf.speedMs < 1 -> controller.calmLabel
            else -> wf.strengthLabel
        }
        strengthLabel.text = strength
        speedLabel.text = wf.speedText

        // Level bands are: below 8 empty, 8 up to 15 light, 15 up to 30 moderate, and 30 and above
        // strong; a speed of 12 gives the light label.
        val level = when {
            wf.speedMs < 8 -> ""
            wf.speedMs < 15 -> controller.lightLabel
            wf.speedMs < 30 -> controller.moderateLabel
            else -> controller.strongLabel
        }
        levelLabel.text = level
        speedArea.contentDescription = "${wf.speedText}m/s"
    }
}
