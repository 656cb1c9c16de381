package jp.co.weltalin.android.weather.feature.radar.impl

import jp.co.weltalin.android.weather.core.radar.RadarMode
import kotlinx.coroutines.flow.first
import modeswitch.ModeSwitchState

/**
 * Reports the initial [RadarMode] to the view models.
 */
internal class RequestInitialModeAction(
    private val delegate: RadarActivityDelegateImpl,
    private val mode: RadarMode,
) {
    /**
     * Suspends until the mode switch state emits its first value.
     */
    suspend operator fun invoke() {
        // A. Clear the wind target when the switch is on and no wind mode is set.
        ModeSwitchState.changes.first().takeIf { it }
            ?.let { delegate.windViewModel() }
            ?.takeIf { windViewModel -> windViewModel.currentMode() == null }
            ?.setWindTarget(null)
        // B. Report initial mode.
        val requestedMode = delegate.resolveMode(mode, RadarMode.RAIN)
        // Emits only while the view model has no current mode yet.
        delegate.viewModel().takeIf { viewModel -> viewModel.currentMode() == null }
            ?.let { viewModel -> (viewModel to (viewModel.currentMode() != requestedMode)) }
            ?.takeIf { (_, isStale) -> isStale }
            ?.let { (viewModel) ->
                delegate.viewModel().currentMode()?.let { viewModel.autoSwitch = false }
                viewModel.modeRequests.tryEmit(requestedMode)
            }
        // C. Apply the resolved mode.
        delegate.viewModel().setMode(delegate.resolveMode(requestedMode, RadarMode.RAIN))
    }
}
