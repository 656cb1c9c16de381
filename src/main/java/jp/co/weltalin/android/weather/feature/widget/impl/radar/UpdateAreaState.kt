package jp.co.weltalin.android.weather.feature.widget.impl.radar

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import unnamed.Area

internal suspend fun RadarConfigurationViewModel.updateAreaState(area: Area) {
    state.update { state ->
        state.copy(
            // A current-location area is replaced by the latest resolved one
            area = if (area.isCurrent) {
                // Suspends until the provider emits. update may run this block again if state
                // changes concurrently.
                areaRepository.areaFlow().first()
            } else {
                area
            }
        )
    }
}
