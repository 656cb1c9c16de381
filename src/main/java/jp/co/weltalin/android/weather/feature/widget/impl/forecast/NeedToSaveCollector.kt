/*
 * Turns each emitted UI state into a save-needed flag and passes it to the downstream collector.
 */
package jp.co.weltalin.android.weather.feature.widget.impl.forecast

import kotlinx.coroutines.flow.FlowCollector

internal class NeedToSaveCollector(
    private val downstream: FlowCollector<Boolean>,
    private val viewModel: ForecastConfigurationViewModel
) : FlowCollector<ForecastConfigurationViewModel.ForecastUiState> {

    override suspend fun emit(value: ForecastConfigurationViewModel.ForecastUiState) {
        // A new widget always needs saving; otherwise inequality with savedState decides.
        val needToSave = viewModel.isNew || value != viewModel.savedState
        downstream.emit(needToSave)
    }
}
