package databinding

import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import jp.co.weltalin.android.weather.type1.R

/** View binding of layout/item_quick_tool_area, written as the build tools would generate it. */
class ItemQuickToolAreaBinding(val root: View) {
    val title = root.findViewById<View>(R.id.title) as TextView
    val check = root.findViewById<View>(R.id.check) as CheckBox

    companion object {
        @JvmStatic
        fun bind(view: View) = ItemQuickToolAreaBinding(view)
    }
}
