package jp.co.weltalin.android.weather.ui.kizashi

import kotlinx.coroutines.flow.FlowCollector
import domain.UiState

class UiStateCollector<T>(
    private val downstream: FlowCollector<Boolean>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Every value must be a UiState; null or any other type throws here. True once the map's
        // telemetry licence has been shown.
        val enabled = (value as UiState).isFinishedTelemetry
        downstream.emit(enabled)
    }
}
