/*
 * Turns a Forecast collector into one that accepts ForecastUiState. It forwards each state's
 * forecast and substitutes Forecast.EMPTY when the forecast is null, so downstream never sees
 * null.
 */
package jp.co.weltalin.android.weather.ui.detail.area

import forecastdomain.Forecast
import kotlinx.coroutines.flow.FlowCollector

internal class ForecastDataCollector<T>(
    private val downstream: FlowCollector<Forecast>
) : FlowCollector<OneAreaFragmentViewModel.ForecastUiState> {

    override suspend fun emit(value: OneAreaFragmentViewModel.ForecastUiState) {
        downstream.emit(value.forecast ?: Forecast.EMPTY)
    }
}
