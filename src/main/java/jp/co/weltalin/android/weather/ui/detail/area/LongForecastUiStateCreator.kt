/*
 * Combines a long-forecast mode and a forecast into one LongForecastUiState.
 */
package jp.co.weltalin.android.weather.ui.detail.area

import jp.co.weltalin.android.weather.core.common.datastore.LongForecastMode
import forecastdomain.Forecast

internal fun createLongForecastUiState(
    mode: LongForecastMode,
    forecast: Forecast
) = OneAreaFragmentViewModel.LongForecastUiState(mode, forecast)
