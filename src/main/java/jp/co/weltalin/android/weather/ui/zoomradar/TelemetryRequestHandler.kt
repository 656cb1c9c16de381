/*
 * Acts on a Boolean request flag: true signals the view model's telemetry request event, false
 * opens the telemetry license dialog.
 */
package jp.co.weltalin.android.weather.ui.zoomradar

import jp.co.weltalin.android.weather.ui.dialog.TelemetryLicenseDialog

internal class TelemetryRequestHandler(
    private val activity: ZoomRadarActivity
) : suspend (Boolean) -> Unit {

    override suspend fun invoke(requested: Boolean) {
        if (requested) {
            activity.viewModel.telemetryRequestEvent.trySend(Unit)
        } else {
            // テレメトリーのライセンスダイアログを表示
            TelemetryLicenseDialog.show(activity.supportFragmentManager, REQUEST_TELEMETRY)
        }
    }

    companion object {
        /**
         * Key handed to TelemetryLicenseDialog.show together with the activity's fragment manager.
         */
        private const val REQUEST_TELEMETRY = "ZoomRadarActivity:REQUEST_TELEMETRY"
    }
}
