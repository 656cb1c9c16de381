package jp.co.weltalin.android.weather.type1.databinding

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import jp.co.weltalin.android.weather.type1.R

/** View binding of layout/fragment_widget, written as the build tools would generate it. */
class FragmentWidgetBinding(val root: View) {
    val list = root.findViewById<View>(R.id.list) as RecyclerView

    companion object {
        @JvmStatic
        fun bind(view: View) = FragmentWidgetBinding(view)
    }
}
