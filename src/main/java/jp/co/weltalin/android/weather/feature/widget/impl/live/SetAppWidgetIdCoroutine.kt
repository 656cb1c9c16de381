/*
 * Restores the widget's saved configuration into the UI state when its stored area is found, then
 * calls checkAndResetArea.
 */
package jp.co.weltalin.android.weather.feature.widget.impl.live

import android.app.Application

import jp.co.weltalin.android.weather.feature.widget.impl.live.LiveConfigurationViewModel.LiveConfigurationUiState

internal suspend fun LiveConfigurationViewModel.setAppWidgetIdCoroutine() {
    val preferences = getApplication<Application>().loadLiveState(glanceId)

    // An unknown area id ends the call with nothing changed.
    val area = areaRepository.findArea(preferences.areaId) ?: return
    val state = LiveConfigurationUiState(
        area = area,
        backgroundColor = preferences.backgroundColor,
        backgroundAlpha = preferences.backgroundAlpha,
        mainItem = preferences.mainItem
    )

    isAreaUnset = preferences.areaId.isEmpty()
    // These are set before uiState so the save-needed check compares against them.
    lastSavedState = state
    uiState.value = state

    checkAndResetArea()
}
