/*
 * Turns a LongForecastMode collector into one that accepts DetailUiState. It forwards only each
 * state's longForecastMode and drops the other fields.
 */
package jp.co.weltalin.android.weather.ui.detail.area

import jp.co.weltalin.android.weather.core.common.datastore.LongForecastMode
import domain.DetailUiState
import kotlinx.coroutines.flow.FlowCollector

internal class LongForecastModeCollector<T>(
    private val downstream: FlowCollector<LongForecastMode>
) : FlowCollector<DetailUiState> {

    override suspend fun emit(value: DetailUiState) {
        downstream.emit(value.longForecastMode)
    }
}
