package jp.co.weltalin.android.weather.ui.zoomradar

import event.BadgeClickedEvent
import kotlinx.coroutines.flow.FlowCollector

/**
 * イベントを Boolean に変換して流す
 */
internal class ZoomRadarActivitySetUpObserverMapCollector(

    private val collector: FlowCollector<Boolean>
) : FlowCollector<BadgeClickedEvent> {

    /**
     * イベントを Boolean に変換して流す
     */
    override suspend fun emit(event: BadgeClickedEvent) = collector.emit(event.value)
}
