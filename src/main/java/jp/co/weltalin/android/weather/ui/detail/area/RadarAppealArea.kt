package jp.co.weltalin.android.weather.ui.detail.area

/**
 * Falls back to the main area when no area is selected.
 */
private fun OneAreaFragmentViewModel.getAreaId(): String = selectedArea?.id ?: area.id
