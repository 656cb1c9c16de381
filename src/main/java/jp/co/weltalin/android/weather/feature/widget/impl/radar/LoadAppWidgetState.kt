/*
 * Fills the configuration view model from the widget's stored radar settings, setting both the
 * saved baseline and the live state, then calls checkAndResetArea.
 */
package jp.co.weltalin.android.weather.feature.widget.impl.radar

import android.app.Application
import jp.co.weltalin.android.weather.feature.widget.impl.radar.RadarConfigurationViewModel.RadarUiState

internal suspend fun RadarConfigurationViewModel.loadAppWidgetState() {
    val application = getApplication<Application>()
    val preferences = application.loadRadarState(glanceId)
    val areaId = preferences.areaId()
    // If findArea returns null, nothing is set and checkAndResetArea is skipped.
    val area = areaRepository.findArea(areaId) ?: return
    val state = RadarUiState(
        area = area,
        mapRange = preferences.mapRange(),
        mapStyle = preferences.mapStyle()
    )
    // An empty stored area id forces a save even when nothing is changed.
    forceSave = areaId.isEmpty()
    savedState = state
    this.state.value = state
    checkAndResetArea()
}
