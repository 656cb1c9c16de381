package jp.co.weltalin.android.weather.feature.radar.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import jp.co.weltalin.android.weather.feature.radar.R

/** The telemetry license dialog: its message, close and setting buttons. */
class WrDialogTelemetryLicenseBinding(val root: View, val message: TextView, val closeButton: TextView, val settingButton: TextView) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): WrDialogTelemetryLicenseBinding {
            val root = inflater.inflate(R.layout.wr_dialog_telemetry_license, null, false)
            return WrDialogTelemetryLicenseBinding(
                root, root.findViewById(R.id.message)!!, root.findViewById(R.id.close_button)!!, root.findViewById(R.id.setting_button)!!,
            )
        }
    }
}
