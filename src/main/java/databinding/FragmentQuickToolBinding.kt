package databinding

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import jp.co.weltalin.android.weather.type1.R

/** View binding of layout/fragment_quick_tool, written as the build tools would generate it. */
class FragmentQuickToolBinding(val root: View) {
    val menu = root.findViewById<View>(R.id.menu) as RecyclerView

    companion object {
        @JvmStatic
        fun bind(view: View) = FragmentQuickToolBinding(view)
    }
}
