package jp.co.weltalin.android.weather.feature.radar.impl

import jp.co.weltalin.android.weather.core.radar.RadarMode
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map

/**
 * Switches to the failure flow of the map for the latest mode, tagged with that mode.
 */
internal class FailToLoadMapFlatMapper(
    private val delegate: RadarActivityDelegateImpl,
) {
    suspend operator fun FlowCollector<Pair<RadarMode, Boolean>>.invoke(
        mode: RadarMode,
    ) {
        // Forwards every value until the map's failure flow completes or this collector is
        // cancelled.
        emitAll(FailToLoadMapFlow(delegate.viewModel.failFlow(mode), mode))
    }
}
