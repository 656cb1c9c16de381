package jp.co.weltalin.android.weather.ui.detail.module

import android.widget.PopupWindow

/** A tooltip shown over a module; dismissed when the page scrolls or changes. */
class ModuleTooltip(private val popup: PopupWindow) {
    fun dismiss() = popup.dismiss()
}
