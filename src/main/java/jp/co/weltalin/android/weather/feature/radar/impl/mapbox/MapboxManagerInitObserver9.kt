/*
 * Always stores the new offset, but moves the frame only when startIndex plus the offset lies
 * inside the current set and differs from the shown index.
 */
package jp.co.weltalin.android.weather.feature.radar.impl.mapbox

internal class MapboxManagerInitObserver9(
    private val manager: MapboxManager,
) : suspend (Int) -> Unit {
    override suspend fun invoke(offset: Int) {
        val timeline = manager.timeline
        timeline.offset = offset
        val frameSet = timeline.frames
        val index = frameSet.startIndex + offset
        if (index in frameSet.frames.indices && timeline.index != index) {
            timeline.index = index
            timeline.updateFrame()
            timeline.showFrame()
        }
    }
}
