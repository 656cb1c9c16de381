package jp.co.weltalin.android.weather.feature.radar.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import jp.co.weltalin.android.weather.feature.radar.R

/** The Mapbox info dialog's head: the observation time of the radar shown. */
class WrDialogMapboxInfoBinding(val root: View, val dialogMessage: TextView) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): WrDialogMapboxInfoBinding {
            val root = inflater.inflate(R.layout.wr_dialog_mapbox_info, null, false)
            return WrDialogMapboxInfoBinding(root, root.findViewById(R.id.dialog_message)!!)
        }
    }
}
