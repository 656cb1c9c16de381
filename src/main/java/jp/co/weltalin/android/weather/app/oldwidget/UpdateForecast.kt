/*
 * Fetches the forecast for an area's code and shows it on the widget. On failure it shows
 * ForecastData.EMPTY instead, so a draw is still attempted.
 */
package jp.co.weltalin.android.weather.app.oldwidget

import jp.co.weltalin.android.weather.core.app.oldwidget.OldWidgetParam
import unnamed.Area
import forecast.ForecastData

internal suspend fun TemperatureGraphUpdater.updateForecast(area: Area, param: OldWidgetParam) {
    forecastRepository.fetch(area.code).onSuccess {
        showForecast(param, area, it)
    }.onFailure {
        showForecast(param, area, ForecastData.EMPTY)
    }
}
