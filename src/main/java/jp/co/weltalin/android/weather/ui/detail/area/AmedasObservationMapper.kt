/*
 * Forwards only the amedasObservation of each UiState to the downstream collector, so downstream
 * receives null whenever the state carries no observation.
 */
package jp.co.weltalin.android.weather.ui.detail.area

import kotlinx.coroutines.flow.FlowCollector
import repository.AmedasData as AmedasObservation

/**
 * [OneAreaFragmentViewModel.UiState] から amedasObservation を取り出すマッパー。
 */
internal class AmedasObservationMapper(
    private val downstream: FlowCollector<AmedasObservation?>,
) : FlowCollector<OneAreaFragmentViewModel.UiState> {
    override suspend fun emit(value: OneAreaFragmentViewModel.UiState) {
        downstream.emit(value.amedasObservation)
    }
}
