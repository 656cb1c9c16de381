/*
 * Decides whether the radar screen shows the telemetry license dialog, and passes
 * telemetry-enabled changes straight to a DetailAlertHandler. showLicenseIfNeeded takes one value
 * from mapAreaFlow through MiscHelpers.single. If telemetry is finished it emits an error event;
 * otherwise it shows a dialog fragment whose arguments carry a request key and the enabled flag.
 */
package unnamed

import android.os.Bundle
import jp.co.weltalin.android.weather.ui.radar.RadarActivity

class TelemetryLicenseChecker {

    // Shows the telemetry license dialog unless telemetry is already finished
    // or the dialog is already shown.
    open suspend fun showLicenseIfNeeded(
        activity: RadarActivity,
        viewModel: MainViewModel2,
        enabled: Boolean,
    ) {
        if (MiscHelpers.single(viewModel.mapAreaFlow).isFinishedTelemetry) {
            viewModel.errorEvents.tryEmit(Unit)
        } else {
            val fragmentManager = activity.supportFragmentManager
            // Committing a dialog after state is saved throws, and the tag lookup stops repeated
            // calls from stacking duplicate dialogs.
            if (!fragmentManager.isStateSaved &&
                fragmentManager.findFragmentByTag("TelemetryLicenseDialog") == null
            ) {
                HearingTelemetryLicenseDialogFragment().also {
                    // Arguments survive fragment recreation, unlike constructor parameters.
                    it.arguments =
                        Bundle().apply {
                            run {
                                putString(
                                    "KEY_REQUEST",
                                    "RadarActivity:REQUEST_TELEMETRY"
                                )
                            }
                            run {
                                putBoolean(
                                    "KEY_TELEMETRY_ENABLED",
                                    enabled
                                )
                            }
                        }
                }.show(
                    fragmentManager,
                    "TelemetryLicenseDialog"
                )
            }
        }
    }

    open suspend fun handleEnabledChange(
        handler: DetailAlertHandler,
        enabled: Boolean,
    ) {
        handler.handleDetailAlert(enabled)
    }
}
