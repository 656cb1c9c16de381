package jp.co.weltalin.android.weather.ui.menu.settings

import android.view.View

/** A quick-tool row's tap: its area is checked, or unchecked when it was. */
class AreaClickListener(
    private val area: QuickToolFragment.QuickToolArea,
    private val adapter: QuickToolFragment.QuickToolAdapter,
    private val position: Int,
) : View.OnClickListener {
    override fun onClick(view: View) = adapter.onSelectArea(position, area.id, !area.enabled)
}
