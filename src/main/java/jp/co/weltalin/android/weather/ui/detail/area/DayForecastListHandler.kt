/*
 * Hands each received Forecast to DayForecastAdapter by replacing its forecast property and does
 * nothing else with it.
 */
package jp.co.weltalin.android.weather.ui.detail.area

import forecastdomain.Forecast
import jp.co.weltalin.android.weather.ui.detail.module.DayForecastAdapter

internal class DayForecastListHandler(private val adapter: DayForecastAdapter) {
    suspend fun handle(value: Forecast) {
        adapter.forecast = value
    }
}
