package jp.co.weltalin.android.weather.ui.menu.menu

import forecastdomain.Forecast
import unnamed.Area

/** An area of the menu with its forecast of today (null until fetched, or when it failed). */
data class MenuArea(val area: Area, val entry: Forecast.DailyForecast?)
