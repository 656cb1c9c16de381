package jp.co.weltalin.android.weather.feature.radar.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import jp.co.weltalin.android.weather.feature.radar.R

/** The telemetry opt-out dialog: its detail link, opt-in and opt-out buttons. */
class WrDialogTelemetryOptOutBinding(val root: View, val detailButton: TextView, val optInButton: TextView, val optOutButton: TextView) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): WrDialogTelemetryOptOutBinding {
            val root = inflater.inflate(R.layout.wr_dialog_telemetry_opt_out, null, false)
            return WrDialogTelemetryOptOutBinding(
                root, root.findViewById(R.id.detail_button)!!, root.findViewById(R.id.opt_in_button)!!, root.findViewById(R.id.opt_out_button)!!,
            )
        }
    }
}
