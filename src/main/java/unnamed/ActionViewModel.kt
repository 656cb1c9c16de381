/*
 * Drives a settings screen from user events. stateHolder turns the repository's settings flow into
 * a state flow kept in this view model's scope, and mutableState holds the dialog currently shown.
 * tagEvent sends each event one of two ways. Refresh and changed selections start repository jobs
 * in that same scope. Click and dismiss events only replace the dialog value. Every branch reads
 * the latest settings from stateHolder, so it must hold a SettingsUiState when events arrive.
 */
package unnamed

class ActionViewModel(
    val repository: SettingsRepository,
    val navigator: ScreenNavigator,
) : ResettableBase() {

    /**
     * Until the repository flow emits, readers get the default settings copied with loading set to
     * true.
     */
    val stateHolder = FlowSharing.stateIn(
        SettingsStateFlow(repository.settings()),
        ViewModelScopes.scopeOf(this),
        SettingsUiState(SettingsModel.DEFAULT.copy(loading = true)),
    )

    val mutableState = StateFlows.mutable(NoDialog)
    val eventChannel = Channels.create(-2)

    fun tagEvent(event: SettingsEvent) {
        when (event) {
            Refresh -> {
                Jobs.start(ViewModelScopes.scopeOf(this), block = { repository.refresh() })
            }

            LayoutClicked -> {
                // The dialog opens on the layout currently held in stateHolder; the cast throws
                // ClassCastException if the state is not a SettingsUiState.
                val dialog = LayoutDialog((stateHolder.source.value as SettingsUiState).settings.layout)
                mutableState.updateState(null, dialog)
            }

            DisplaysClicked -> {
                val dialog = DisplaysDialog((stateHolder.source.value as SettingsUiState).settings.displays)
                mutableState.updateState(null, dialog)
            }

            DialogDismissed -> mutableState.updateState(null, NoDialog)

            is LayoutSelected -> {
                val layout = event.layout
                val settings = (stateHolder.source.value as SettingsUiState).settings
                // Layouts are compared by reference, so choosing the layout already stored starts
                // no save job.
                if (settings.layout !== layout) {
                    val newData = settings.copy(layout = layout)
                    Jobs.start(ViewModelScopes.scopeOf(this), block = { repository.save(newData) })
                }
            }

            is DisplaysChanged -> {
                val displays = event.displays
                val settings = (stateHolder.source.value as SettingsUiState).settings
                // Unlike the layout branch, displays are compared with equals, so an equal but
                // distinct value also skips the save.
                if (settings.displays != displays) {
                    val newData = settings.copy(displays = displays)
                    Jobs.start(ViewModelScopes.scopeOf(this), block = { repository.save(newData) })
                }
            }

            else -> throw NoWhenBranchMatchedException()
        }
    }
}
