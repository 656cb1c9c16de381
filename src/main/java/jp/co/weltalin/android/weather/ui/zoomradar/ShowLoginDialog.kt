/*
 * Shows the login request dialog, passing under RAIN_SNOW whether rain/snow mode is current, and
 * logs a REQUEST_LOGIN event.
 */
package jp.co.weltalin.android.weather.ui.zoomradar

import androidx.core.os.bundleOf
import jp.co.weltalin.android.weather.log.logger.ZoomRadarActivityLogger
import jp.co.weltalin.android.weather.ui.zoomradar.mode.RadarMode

internal fun ZoomRadarActivity.showLoginDialog() {
    val activity = this
    val isRainSnowMode = viewModel.currentMode == RadarMode.RAIN_SNOW
    val fm = activity.supportFragmentManager
    val tag = "RequestLoginDialog"
    // Skipped once state is saved, where showing would throw, and when a dialog with this tag
    // already exists, so repeated calls show only one.
    if (!fm.isStateSaved && fm.findFragmentByTag(tag) == null) {
        RequestLoginDialog().apply {
            arguments = bundleOf(
                "RAIN_SNOW" to isRainSnowMode
            )
        }.show(fm, tag)
    }
    // Logged on every call, even when the dialog was skipped.
    logger.client.event(ZoomRadarActivityLogger.REQUEST_LOGIN)
}
