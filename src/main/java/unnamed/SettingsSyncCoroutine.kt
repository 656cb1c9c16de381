/*
 * Extensions on AppViewModel that copy settings and model state into request parameters and UI.
 * syncPrecipitation, syncLightning, syncRainSession and syncWindMode suspend until a flow emits
 * its first value, or its first non-null one for lightning.
 */
package unnamed

import android.view.View
import androidx.core.view.isVisible
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first

internal suspend fun AppViewModel.syncTestId() {
    SettingsSyncState.initialized.t()
    val testId = SettingsSyncState.testId

    val weatherParams = weatherInfoModel.customParams
    // An empty id removes the key instead of sending an empty value, and both parameter maps get
    // the same treatment so they stay in step.
    if (testId.length > 0) {
        weatherParams.paramMap["mtestid"] = testId
    } else {
        weatherParams.paramMap.remove("mtestid")
    }

    val telemetryParams = telemetryLazy.value.customParams
    if (testId.length > 0) {
        telemetryParams.paramMap["mtestid"] = testId
    } else {
        telemetryParams.paramMap.remove("mtestid")
    }
}

internal suspend fun AppViewModel.syncPrecipitation() =
    MappedFlow(precipitationModel.state, 2).first()

internal fun AppViewModel.syncSnowDepth(flag: Boolean) {
    radarHandler.update(flag)
}

internal suspend fun AppViewModel.syncLightning() =
    detailModel.lightning
        .filterNotNull()
        .first()

internal suspend fun AppViewModel.syncRainSession() =
    precipitationModel.rainSession.first()

internal suspend fun AppViewModel.syncWindMode() {
    // Wind is enabled only when the availability flow's first value and the setting are both true;
    // refresh then applies the change.
    val isActive = WindAvailability.state.first() && windSetting.isAvailable
    modeSwitchAdapter.enabledModes[MessageType.WIND] = isActive
    modeSwitchAdapter.refresh()
}

internal fun AppViewModel.syncVisibility(isVisible: Boolean) {
    // Nothing happens when visibility already matches, so repeated calls do not restart the fade;
    // showing starts from alpha 0 and fades in after 300 ms, while hiding is immediate.
    if (binding.overlayView.isVisible != isVisible) {
        with(binding.overlayView) {
            if (isVisible) {
                alpha = 0f
                visibility = View.VISIBLE
                animate().alpha(1f).setStartDelay(300L).start()
            } else {
                visibility = View.GONE
            }
        }
    }
}
