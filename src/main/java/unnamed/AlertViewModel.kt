/*
 * Holds the heatstroke alert settings screen state. uiState is a StateFlow built from the data
 * source's alert flow, and it starts from a default state with isEnabled set until that flow
 * emits. mutableEvents tells the UI which dialog to show. onEvent turns UI events either into a
 * coroutine launched in viewModelScope that writes a changed state, or into a direct change of the
 * dialog state.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class AlertViewModel(
    @JvmField val dataSource: AlertTagger,
    @JvmField val settings: PushController,
) : ViewModel() {

    @JvmField
    val mutableEvents: MutableStateFlow<Any> = MutableStateFlow(NoDialog)
    @JvmField
    val eventChannel: Channel<Any?> = Channel(Channel.BUFFERED)
    @JvmField
    val uiState: StateFlow<HeatstrokeUiState> = CollectionUtils.toStateFlow(
        AlertStateFlow(dataSource.createAlertFlow(), 2),
        viewModelScope,
        HeatstrokeUiState(
            HeatstrokeState.DEFAULT.copy(isEnabled = true),
            "108heatstroke"
        )
    )

    /**
     * Selection events read the current uiState snapshot and launch an update only when the chosen
     * value differs. Reselecting the same today or condition value starts no coroutine.
     */
    fun onEvent(event: HeatstrokeEvent) {
        when (event) {
            is TodaySelectEvent -> {
                val prefectureCode = event.value
                val state = uiState.value.state
                if (state.today != prefectureCode) {
                    val newState = state.copy(today = prefectureCode)
                    viewModelScope.launch(block = StateUpdateCoroutine(this, newState, null, 23))
                }
            }
            is ConditionSelectEvent -> {
                val conditionId = event.condition
                val state = uiState.value.state
                if (state.condition != conditionId) {
                    val newState = state.copy(condition = conditionId)
                    viewModelScope.launch(block = StateUpdateCoroutine(this, newState, null, 23))
                }
            }
            SubmitEvent -> {
                viewModelScope.launch(block = MultiStepCoroutine(9, null, this))
            }
            // Dialog events copy the current selection into the dialog state, so the dialog opens
            // on it; DialogDismissEvent sets mutableEvents back to NoDialog.
            TodayDialogEvent -> {
                val state = uiState.value.state.today
                mutableEvents.value = TodayDialog(state)
            }
            ConditionDialogEvent -> {
                val state = uiState.value.state.condition
                mutableEvents.value = ConditionDialog(state)
            }
            DialogDismissEvent -> {
                mutableEvents.value = NoDialog
            }
            else -> {}
        }
    }
}
