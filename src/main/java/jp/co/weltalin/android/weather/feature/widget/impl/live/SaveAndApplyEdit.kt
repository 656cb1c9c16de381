/*
 * Builds a block that writes the area id, name and jisCode, the background color value and alpha,
 * and the main item name to preferences.
 */
package jp.co.weltalin.android.weather.feature.widget.impl.live

import jp.co.weltalin.android.weather.feature.widget.impl.live.LiveConfigurationViewModel.LiveConfigurationUiState

/**
 * Nothing is written until the returned block runs on a LiveStateEditor.
 */
internal fun saveAndApplyEdit(
    state: LiveConfigurationUiState
): suspend LiveStateEditor.() -> Unit = {
    preferences.set(key = areaId, value = state.area.id)
    preferences.set(key = areaName, value = state.area.name)
    preferences.set(key = jisCode, value = state.area.jisCode)
    preferences.set(key = backgroundColor, value = state.backgroundColor.value)
    preferences.set(key = backgroundAlpha, value = state.backgroundAlpha)
    preferences.set(key = mainItem, value = state.mainItem.name)
}
