package jp.co.weltalin.android.weather.ui.detail.area

import jp.co.weltalin.android.weather.core.common.datastore.LongForecastMode
import jp.co.weltalin.android.weather.ui.detail.DetailUiState
import kotlinx.coroutines.flow.FlowCollector

private class LongForecastModeCollector<T>(
    private val downstream: FlowCollector<LongForecastMode>
) : FlowCollector<DetailUiState> {

    override suspend fun emit(value: DetailUiState) {
        // Forwards only the mode and drops the rest of DetailUiState.
        downstream.emit(value.mode)
    }
}
