/*
 * Replaces the area in the UI state, swapping an area flagged isCurrent for the first value from
 * the repository's area flow.
 */
package jp.co.weltalin.android.weather.feature.widget.impl.live

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update

import unnamed.Area

internal suspend fun LiveConfigurationViewModel.updateAreaState(area: Area) {
    uiState.update { old ->
        val resolved = when (area.isCurrent) {
            // update may rerun this block on contention, which fetches the value again.
            true -> areaRepository.areaFlow().first()
            false -> area
        }
        old.copy(area = resolved)
    }
}
