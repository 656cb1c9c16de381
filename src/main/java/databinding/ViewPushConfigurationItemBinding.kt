package databinding

import android.view.View
import android.widget.TextView
import jp.co.weltalin.android.weather.type1.R

/** View binding of layout/view_push_configuration_item, written as the build tools would generate it. */
class ViewPushConfigurationItemBinding(val root: View) {
    val title = root.findViewById<View>(R.id.title) as TextView
    val description = root.findViewById<View>(R.id.description) as TextView
    val condition = root.findViewById<View>(R.id.condition) as TextView

    companion object {
        @JvmStatic
        fun bind(view: View) = ViewPushConfigurationItemBinding(view)
    }
}
