/*
 * Fetches the forecast for one area from the owner's repository and passes it to the owner's
 * showForecast with the widget parameters, so the widget is drawn whether or not loading succeeds.
 */
package jp.co.weltalin.android.weather.app.oldwidget

import logging.ErrorLogger
import jp.co.weltalin.android.weather.core.app.oldwidget.OldWidgetParam
import unnamed.Area
import forecast.ForecastData

class Forecast2DaysUpdaterUpdate(
    private val owner: Forecast2DaysUpdater,
    private val area: Area,
    private val param: OldWidgetParam,
) {
    /**
     * Suspends while getForecast runs; showForecast receives either the loaded data or
     * ForecastData.EMPTY.
     */
    suspend operator fun invoke() {
        owner.forecastRepository.getForecast(area.areaCode)
            .onSuccess {
                owner.showForecast(param, area, it)
            }
            .onFailure {
                // Falls back to an empty forecast when loading fails
                owner.showForecast(param, area, ForecastData.EMPTY)
                ErrorLogger.getInstance()
            }
    }
}
