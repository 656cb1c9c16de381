/*
 * Combines the repository's settings flow with two permission flags into uiState, and turns each
 * SettingsAction into a settings write, a dialog state change or a one-shot effect on
 * eventChannel. applySettings saves through preferences and never sets uiState itself; uiState
 * changes only when its combined sources emit.
 */
package unnamed

import android.app.Application
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class WidgetSettingsViewModel(
    application: Application,
    val repository: AlertTagger,
    val networkMonitor: LoginSessionManager,
    val preferences: PushController
) : AndroidViewModelBase(application) {

    /**
     * Both permission flags are read once, at construction; nothing in this class assigns them
     * later.
     */
    val locationPermissionState = MutableStateFlow(PermissionChecker.hasForeground(application))
    val backgroundPermissionState = MutableStateFlow(PermissionChecker.hasBackground(application))

    /**
     * Until the combined flow first emits, uiState.value is the initial UiState2, with isEnabled
     * true and location false.
     */
    val uiState =
        FlowHelpers.stateIn(
            CoreHelpers.combine(
                repository.settingsFlow(),
                locationPermissionState,
                backgroundPermissionState,
                UiStateCombiner(4, null, 0)
            ),
            viewModelScope,
            UiState2(EarthquakeSection.DEFAULT.copy(isEnabled = true, location = false), SwitchState(true))
        )

    val dialogState = MutableStateFlow<Any>(NoDialog)

    /**
     * With a buffered channel, send suspends only when the buffer is full, and each effect reaches
     * one receiver.
     */
    val eventChannel = Channel<SettingsEffect>(Channel.BUFFERED)

    fun onAction(action: SettingsAction) {
        when (action) {
            is ToggleLocation -> {
                // Location and custom are always set to opposite values: turning location on turns
                // custom off, and turning it off turns custom on.
                if (action.isEnabled) {
                    applySettings(uiState.value.earthquakeConfig.copy(location = true, custom = false))
                } else {
                    applySettings(uiState.value.earthquakeConfig.copy(location = false, custom = true))
                }
            }

            is SelectTsunamiConfig -> {
                val config = uiState.value.earthquakeConfig
                // Nothing is saved when the chosen tsunami config equals the current one.
                if (config.tsunamiConfig != action.config) {
                    applySettings(config.copy(tsunamiConfig = action.config))
                }
            }

            OpenTsunamiDialog -> {
                // The dialog is opened with the current tsunami config.
                dialogState.value = TsunamiDialog(uiState.value.earthquakeConfig.tsunamiConfig)
            }

            DismissDialog -> {
                dialogState.value = NoDialog
            }

            OpenNotificationSettings -> {
                emitEffect(ShowNotificationSettings)
            }

            OpenLocationSettings -> {
                emitEffect(ShowLocationSettings)
            }

            OpenHelp -> {
                emitEffect(ShowHelp)
            }

            CheckLogin -> {
                // A logged-in user leaves the dialog state unchanged.
                if (!networkMonitor.isLoggedIn()) {
                    dialogState.value = LoginDialog
                }
            }

            Close -> {
                emitEffect(Finish)
            }
        }
    }

    fun emitEffect(effect: SettingsEffect) {
        // Sending from a launched coroutine lets onAction return without suspending, even when the
        // buffer is full.
        viewModelScope.launch {
            eventChannel.send(effect)
        }
    }

    fun onLocationRefresh() {
        // Location is enabled only when the user is logged in and background permission is
        // granted; in every other case nothing happens.
        if (networkMonitor.isLoggedIn() && PermissionChecker.hasBackground(application)) {
            applySettings(uiState.value.earthquakeConfig.copy(location = true, custom = false))
        }
    }

    fun applySettings(settings: EarthquakeSection) {
        // The save runs in viewModelScope, so it is cancelled if the view model is cleared first.
        viewModelScope.launch {
            preferences.saveEmergencyState(settings)
        }
    }
}
