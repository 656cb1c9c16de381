/*
 * Returns the selected area's id when there is one, otherwise the view model's own area id.
 */
package jp.co.weltalin.android.weather.ui.detail.area

internal fun OneAreaFragmentViewModel.getAreaId(): String = selectedArea?.id ?: area.id
