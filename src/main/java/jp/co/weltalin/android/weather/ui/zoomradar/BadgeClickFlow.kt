/*
 * Turns a shared stream of badge-click events into a flow of ZoomRadarViewModel.BadgeClickedIds,
 * copying the five per-mode ids field by field.
 */
package jp.co.weltalin.android.weather.ui.zoomradar

import badge.BadgeClickedEvent

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharedFlow

internal class BadgeClickFlow(private val source: SharedFlow<BadgeClickedEvent>) :
    Flow<ZoomRadarViewModel.BadgeClickedIds> {

    override suspend fun collect(collector: FlowCollector<ZoomRadarViewModel.BadgeClickedIds>) {
        // Each collector subscribes to the source on its own, and because the source is a
        // SharedFlow, collect keeps running until the collector is cancelled.
        source.collect { event ->
            collector.emit(
                ZoomRadarViewModel.BadgeClickedIds(
                    typhoon = event.typhoonId,
                    wind = event.windId,
                    lightning = event.lightningId,
                    rainSnow = event.rainSnowId,
                    snowCover = event.snowCoverId,
                )
            )
        }
    }
}
