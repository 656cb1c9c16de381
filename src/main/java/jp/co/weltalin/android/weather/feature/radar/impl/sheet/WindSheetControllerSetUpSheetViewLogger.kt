/*
 * Sends RadarLogger.WIND_SHEET_EVENT through the controller's radarLogger tracker each time it is
 * invoked.
 */
package jp.co.weltalin.android.weather.feature.radar.impl.sheet

import jp.co.weltalin.android.weather.feature.log.radar.RadarLogger

private class WindSheetControllerSetUpSheetViewLogger(
    private val wind: WindSheetController
) : () -> Unit {

    override fun invoke() {
        wind.radarLogger.tracker.send(RadarLogger.WIND_SHEET_EVENT)
    }
}
