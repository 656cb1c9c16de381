/*
 * Replaces only the map range in the UI state, keeping other fields.
 */
package jp.co.weltalin.android.weather.feature.widget.impl.radar

import kotlinx.coroutines.flow.update

internal fun RadarConfigurationViewModel.updateMapRangeState(range: MapRange) {
    state.update { state -> state.copy(mapRange = range) }
}
