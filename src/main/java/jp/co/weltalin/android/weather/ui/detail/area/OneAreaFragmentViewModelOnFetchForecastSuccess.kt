/*
 * Updates the widgets for this area after a forecast loads successfully.
 */
package jp.co.weltalin.android.weather.ui.detail.area

internal suspend fun OneAreaFragmentViewModel.onFetchForecastSuccess() {
    widgetUpdater.updateWidgets(area.id)
}
