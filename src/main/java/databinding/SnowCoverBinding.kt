package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import jp.co.weltalin.android.weather.type1.R

/** The snow cover mode's sheet: the time of the snow cover map. */
class SnowCoverBinding(val root: View, val reftime: TextView) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): SnowCoverBinding {
            val root = inflater.inflate(R.layout.wr_layout_radar_sheet_snow_cover, parent, attachToParent)
            return SnowCoverBinding(root, root.findViewById<TextView>(R.id.reftime)!!)
        }
    }
}
