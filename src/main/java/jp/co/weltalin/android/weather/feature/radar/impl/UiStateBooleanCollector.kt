/*
 * Lets a collector of Booleans collect UiState by passing each state's isEnabled flag downstream,
 * one emission per state.
 */
package jp.co.weltalin.android.weather.feature.radar.impl

import kotlinx.coroutines.flow.FlowCollector
import state.UiState

/**
 * [UiState] の各値を `Boolean` に写してから下位の [FlowCollector] に渡す `FlowCollector`。
 */
internal class UiStateBooleanCollector(private val downstream: FlowCollector<Boolean>) :
    FlowCollector<UiState> {
    override suspend fun emit(value: UiState) {
        downstream.emit(value.isEnabled)
    }
}
