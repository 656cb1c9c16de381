package unnamed

import com.mapbox.maps.coroutine.renderFrameFinishedEvents

// Kind 0 returns the first render-frame-finished event accepted by the filter;
// any other kind receives from featureBuffer and returns Unit.
class RenderFrameCollector(
    private val kind: Byte,
    val owner: EarthquakeLayerManager,
) {
    suspend fun collect(): Any? =
            if (kind.toInt() == 0) {
                val event = owner.mapView.mapboxMap.renderFrameFinishedEvents
                    .firstOrNullWhere(ResponseFactory(2, null, 24))
                event
            } else {
                // Suspends until featureBuffer yields an element, then discards it, so this branch
                // always returns Unit.
                owner.featureBuffer.receive().let { }
            }
}
