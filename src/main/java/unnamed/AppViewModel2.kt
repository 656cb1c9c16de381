/*
 * Holds screen UI state and runs a one-time consent check. checkAndShowConsent reads the state
 * flow's current value, and when its option is enabled and permission is not granted, it resolves
 * an account through the helper and launches a coroutine step with it. onCleared cancels the
 * repository, so its work ends with the view model.
 */
package unnamed

import android.app.Application

public class AppViewModel2(
    application: Application,
    frameMetricsAggregator: ToggleState2,
    settingsStore: SettingsStore
) : AndroidViewModelBase(application) {
    val repository: WidgetController = WidgetController(application, settingsStore)
    val state: MutableStateFlowImpl<UiStateData> = MutableStateFlowKt.of(UiStateData())
    var uiState: UiStateData = UiStateData()
    val helper: AppHelper = frameMetricsAggregator.create(this)
    var consentShown: Boolean = false
    var session: SessionParams? = null
    var retryCount: Int = 0

    override fun onCleared() {
        repository.cancel()
    }

    suspend fun checkAndShowConsent() {
        if (state.value.option.isEnabled() && !PermissionStatus.isGranted(application)) {
            val account = helper.resolveAccount("")
            if (account != null) {
                CoroutineLauncher.launch(
                    CoroutineScopeFactory.scopeOf(this),
                    null,
                    null,
                    CoroutineStep(this, account, null, 1),
                    3
                )
            }
            // The flag is set even when no account resolved, so it records that the check ran, not
            // that a step was launched.
            consentShown = true
        }
    }
}
