/*
 * Asks widgetManager to refresh the view model's own area id.
 */
package jp.co.weltalin.android.weather.ui.detail.area

private suspend fun OneAreaFragmentViewModel.divert() = widgetManager.refresh(area.id)
