package jp.co.weltalin.android.weather.ui.detail.module

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** The plain views the page modules are drawn with. */
object ModuleViews {
    fun row(context: Context, sizeSp: Float = 16f): TextView = TextView(context).apply {
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val padding = (12 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding, padding, padding)
        textSize = sizeSp
    }
}
