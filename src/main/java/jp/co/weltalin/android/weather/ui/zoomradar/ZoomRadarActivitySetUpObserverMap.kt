package jp.co.weltalin.android.weather.ui.zoomradar

import event.BadgeClickedEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharedFlow

/**
 * イベントを Boolean に変換した Flow
 */
internal class ZoomRadarActivitySetUpObserverMap(

    private val source: SharedFlow<BadgeClickedEvent>
) : Flow<Boolean> {

    /**
     * イベントを Boolean に変換して流す
     */
    override suspend fun collect(collector: FlowCollector<Boolean>) = source.collect(
        ZoomRadarActivitySetUpObserverMapCollector(
            collector = collector
        )
    )
}
