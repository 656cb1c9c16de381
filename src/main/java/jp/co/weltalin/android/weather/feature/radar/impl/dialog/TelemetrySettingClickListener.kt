package jp.co.weltalin.android.weather.feature.radar.impl.dialog

import android.view.View

/** The license's setting button: closes the license and opens the opt-out dialog for the same request. */
internal class TelemetrySettingClickListener(
    private val dialog: TelemetryLicenseDialog,
    private val request: String,
    private val telemetryEnabled: Boolean,
    private val fromRadar: Boolean,
) : View.OnClickListener {
    override fun onClick(v: View) {
        dialog.dismissHandled = true
        val fragmentManager = dialog.parentFragmentManager
        dialog.dismiss()
        TelemetryOptOutDialog.show(fragmentManager, request, telemetryEnabled, fromRadar)
    }
}
