/*
 * Maps each emitted UI state to whether a save is needed: true when the view model forces a save
 * or the state differs from savedState.
 */
package jp.co.weltalin.android.weather.feature.widget.impl.radar

import jp.co.weltalin.android.weather.feature.widget.impl.radar.RadarConfigurationViewModel.RadarUiState
import kotlinx.coroutines.flow.FlowCollector

internal class NeedToSaveCollector(
    private val downstream: FlowCollector<Boolean>,
    private val viewModel: RadarConfigurationViewModel
) : FlowCollector<RadarUiState> {
    override suspend fun emit(value: RadarUiState) {
        downstream.emit(viewModel.forceSave || value != viewModel.savedState)
    }
}
