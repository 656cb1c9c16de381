package jp.co.weltalin.android.weather.ui.detail.area

import jp.co.weltalin.android.weather.core.common.datastore.LongForecastMode
import jp.co.weltalin.android.weather.core.common.weather.Forecast

/**
 * Pairs the mode with the forecast; no filtering happens here.
 */
private fun createLongForecastUiState(
    mode: LongForecastMode,
    forecast: Forecast
) = OneAreaFragmentViewModel.LongForecastUiState(mode, forecast)
