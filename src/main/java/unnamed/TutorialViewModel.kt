/*
 * Turns tutorial screen actions into repository updates, state resets and one-off UI events.
 * uiState merges the item list with the observed areas and starts from a default TutorialUiState.
 * Events go through a buffered channel and repository writes run in viewModelScope. Because of
 * this, handleAction returns at once without suspending.
 */
package unnamed

import android.app.Application
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class TutorialViewModel(
    application: Application,
    addItem: AreaListRepository,
    val repository: AreaDataSource,
    settings: LoginSessionManager,
) : ApplicationComponent(application) {

    var flag = false

    val dataSource = ConfigManager(application, settings)

    /**
     * combine emits only after both sources have produced a value, so the default state shows
     * until then.
     */
    val uiState = combine(
        this.repository.itemsFlow(),
        addItem.observeAreas(),
        ::TutorialUiState,
    ).toStateFlow(viewModelScope, TutorialUiState())

    val stateFlow: MutableStateFlowImpl = MutableStateFlow(IdleState)

    // -2 is the buffered capacity
    val eventChannel = Channel<TutorialEvent>(-2)

    fun handleAction(action: TutorialAction) {
        when (action) {
            // Close only emits an event; it does not change any stored state.
            CloseAction -> sendEvent(CloseEvent)

            CurrentAreaAction ->
                modifySelection(true, "current")

            ResetAction -> {
                stateFlow.updateState(null, IdleState)
            }
            is ClickArea -> {
                val itemIndex = action.position
                val itemId = action.areaId
                val isEnabled = action.isEnabled

                val items = dataSource.dataSource
                itemIndex.logSelection(1, ConfigManager.DISPLAY_AREA_KEY, items)

                // Enabling the current-location entry raises an event and does not write the
                // selection. Disabling it, or choosing any other area, updates the repository.
                if (isEnabled && itemId == "current") {
                    sendEvent(ShowCurrentEvent)
                } else {
                    modifySelection(isEnabled = isEnabled, areaId = itemId)
                }
            }
            is LoadingAction -> {
                val loading = action.isLoading
                // The state is reset to IdleState before the loading flag is written.
                stateFlow.updateState(null, IdleState)
                toast(loading)
            }
        }
    }

    /**
     * Returns the launched Job; callers ignore it, so a failure surfaces only in viewModelScope.
     */
    private fun modifySelection(isEnabled: Boolean, areaId: String) = viewModelScope.launch {
        repository.modifySelectionAndRemove(
            isEnabled = isEnabled,
            areaId = areaId,
        )
    }

    private fun toast(loading: Boolean) = viewModelScope.launch {
        repository.setLoading(loading)
    }

    fun sendEvent(event: TutorialEvent) {
        // send can suspend when the buffer is full, so it runs in a coroutine instead of on the
        // caller's thread.
        viewModelScope.launch {
            eventChannel.send(event)
        }
    }
}
