/*
 * Suspending action, run with a ForecastStateEditor as receiver, that clears its preferences.
 */
package jp.co.weltalin.android.weather.feature.widget.manage

import jp.co.weltalin.android.weather.feature.widget.impl.forecast.ForecastStateEditor

internal val clearForecastAreas: suspend ForecastStateEditor.() -> Unit = {
    preferences.clear()
}
