package jp.co.weltalin.android.weather.ui.detail.area

import jp.co.weltalin.android.weather.core.common.weather.Forecast
import kotlinx.coroutines.flow.FlowCollector

private class ForecastDataCollector<T>(
    private val downstream: FlowCollector<Forecast>
) : FlowCollector<OneAreaFragmentViewModel.ForecastUiState> {

    override suspend fun emit(value: OneAreaFragmentViewModel.ForecastUiState) {
        // A missing forecast becomes Forecast.EMPTY, so downstream never receives null.
        downstream.emit(value.forecast ?: Forecast.EMPTY)
    }
}
