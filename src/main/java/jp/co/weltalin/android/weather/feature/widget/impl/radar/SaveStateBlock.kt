/*
 * Builds an editor block that copies the area's id, name, jisCode, latitude, longitude and the map
 * range and style into the radar preferences.
 */
package jp.co.weltalin.android.weather.feature.widget.impl.radar

import jp.co.weltalin.android.weather.feature.widget.impl.radar.RadarConfigurationViewModel.RadarUiState

internal fun saveStateBlock(
    state: RadarUiState
): suspend RadarStateEditor.() -> Unit = {
    preferences[areaIdKey] = state.area.id
    preferences[areaNameKey] = state.area.name
    preferences[jisCodeKey] = state.area.jisCode
    preferences[latitudeKey] = state.area.latitude
    preferences[longitudeKey] = state.area.longitude
    preferences[mapRangeKey] = state.mapRange.value
    preferences[mapStyleKey] = state.mapStyle.value
}
