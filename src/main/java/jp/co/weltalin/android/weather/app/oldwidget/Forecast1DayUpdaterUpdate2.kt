/*
 * Fetches the forecast for the area's code from the updater's repository and shows it with the
 * widget parameters, or shows ForecastData.EMPTY when the fetch fails.
 */
package jp.co.weltalin.android.weather.app.oldwidget

import jp.co.weltalin.android.weather.core.app.oldwidget.OldWidgetParam
import forecast.ForecastData
import unnamed.Area

internal suspend fun Forecast1DayUpdater.updateForecast(area: Area, param: OldWidgetParam) {
    repository.fetch(area.code)
        .onSuccess {
            showForecast(param, area, it)
        }.onFailure {
            // Fall back to an empty forecast when loading fails
            showForecast(param, area, ForecastData.EMPTY)
        }
}
