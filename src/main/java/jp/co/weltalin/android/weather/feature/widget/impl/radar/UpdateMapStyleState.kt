/*
 * Replaces only the map style in the UI state, keeping other fields.
 */
package jp.co.weltalin.android.weather.feature.widget.impl.radar

import kotlinx.coroutines.flow.update

internal fun RadarConfigurationViewModel.updateMapStyleState(style: MapStyle) {
    state.update { state -> state.copy(mapStyle = style) }
}
