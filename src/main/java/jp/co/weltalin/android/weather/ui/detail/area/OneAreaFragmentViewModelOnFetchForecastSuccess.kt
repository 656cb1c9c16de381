package jp.co.weltalin.android.weather.ui.detail.area

/**
 * Called from a launched coroutine after a successful forecast fetch.
 */
private suspend fun OneAreaFragmentViewModel.onFetchForecastSuccess() {
    widgetUpdater.updateWidgets(area.id)
}
