package jp.co.weltalin.android.weather.ui.menu.edit

import unnamed.Area

/** An area found by the area search joins the list being edited (and the registered areas). */
class AreaSearchResultCallback(private val fragment: EditAreaFragment) : (Area) -> Unit {
    override fun invoke(area: Area) {
        fragment.viewModel.addArea(area)
    }
}
