package jp.co.weltalin.android.weather.feature.widget.impl.forecast

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import unnamed.Area

internal suspend fun ForecastConfigurationViewModel.updateAreaState(area: Area) {
    uiState.update {
        // The current-location entry is replaced by the area last resolved from the location source
        it.copy(
            area = if (area.isCurrent) {
                // first() suspends until the location source emits an area.
                areaRepository.areaFlow().first()
            } else {
                area
            })
    }
}
