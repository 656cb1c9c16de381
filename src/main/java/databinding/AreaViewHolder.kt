package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import jp.co.weltalin.android.weather.type1.R

/** View binding of layout/wr_item_widget_area (an area row of a widget's configuration), written as the build tools would generate it. */
class AreaViewHolder(val root: View) {
    val title = root.findViewById<View>(R.id.title) as TextView
    val message = root.findViewById<View>(R.id.message) as View
    val progress = root.findViewById<View>(R.id.progress) as View
    val check = root.findViewById<View>(R.id.check) as View
    val divider = root.findViewById<View>(R.id.divider) as View

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean) =
            AreaViewHolder(inflater.inflate(R.layout.wr_item_widget_area, parent, false).also { if (attachToParent) parent.addView(it) })
    }
}
