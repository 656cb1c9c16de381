package jp.co.weltalin.android.weather.ui.kizashi

import kotlinx.coroutines.flow.FlowCollector
import state.UiState

class UiStateCollector<T>(
    private val downstream: FlowCollector<Boolean>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Every value must be a UiState; null or any other type throws here.
        val enabled = (value as UiState).enabled
        downstream.emit(enabled)
    }
}
