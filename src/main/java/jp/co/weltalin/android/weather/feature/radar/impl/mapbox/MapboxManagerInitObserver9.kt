package jp.co.weltalin.android.weather.feature.radar.impl.mapbox

private class MapboxManagerInitObserver9(
    private val manager: MapboxManager,
) : suspend (Int) -> Unit {
    override suspend fun invoke(offset: Int) {
        val timeline = manager.timeline
        // The offset is kept even if the index is invalid, so the next frame set uses it.
        timeline.frameOffset = offset
        val frameSet = timeline.frameSet
        val index = frameSet.offset + offset
        // Updates only for a valid index that has changed.
        if (index in frameSet.frames.indices && timeline.index != index) {
            timeline.index = index
            timeline.update()
        }
    }
}
