/*
 * Turns each configuration state into a Boolean that tells the downstream collector whether a save
 * is needed.
 */
package jp.co.weltalin.android.weather.feature.widget.impl.live

import jp.co.weltalin.android.weather.feature.widget.impl.live.LiveConfigurationViewModel.LiveConfigurationUiState
import kotlinx.coroutines.flow.FlowCollector

internal class NeedToSaveCollector(
    private val downstream: FlowCollector<Boolean>,
    private val viewModel: LiveConfigurationViewModel
) : FlowCollector<LiveConfigurationUiState> {
    override suspend fun emit(value: LiveConfigurationUiState) {
        // An unset area forces true even when nothing changed.
        downstream.emit(viewModel.isAreaUnset || value != viewModel.lastSavedState)
    }
}
