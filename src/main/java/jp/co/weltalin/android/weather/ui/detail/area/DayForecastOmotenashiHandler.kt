/*
 * Replaces DayForecastAdapter's omotenashiIcons with each received list, so an empty list
 * overwrites any icons set before.
 */
package jp.co.weltalin.android.weather.ui.detail.area

import jp.co.weltalin.android.weather.core.app.config.OmotenashiIcon
import jp.co.weltalin.android.weather.ui.detail.module.DayForecastAdapter

internal class DayForecastOmotenashiHandler(private val adapter: DayForecastAdapter) {
    suspend fun handle(value: List<OmotenashiIcon>) {
        adapter.omotenashiIcons = value
    }
}
