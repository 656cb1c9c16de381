/*
 * Sends a map_wind event only while the logger is in wind mode, coding the model as 1 for MSM or 2
 * for GSM.
 */
package jp.co.weltalin.android.weather.feature.radar.impl.sheet

import jp.co.weltalin.android.weather.core.radar.RadarMode
import jp.co.weltalin.android.weather.core.radar.map.wind.WindModel

internal fun WindSheetController.logWindModel(model: WindModel) {
    val logger = radarLogger
    if (logger.mode == RadarMode.WIND) {
        logger.ult.sendEvent(mapOf("model" to when(model) {
            WindModel.MSM -> "1"
            WindModel.GSM -> "2"
        }), "map_wind")
    }
}
