package jp.co.weltalin.android.weather.ui.detail.module

import android.view.View
import jp.co.weltalin.android.weather.type1.R

/** The tooltip shown over a module of the page ([modules]: the page's module list); dismissed when the page scrolls or changes. */
class ModuleTooltip(private val modules: View) {
    fun dismiss() {
        modules.findViewById<View>(R.id.snow_rain_tooltip)?.visibility = View.GONE
    }
}
