/*
 * Null sets and sets equal to the current one are ignored. A different set clears the timeline,
 * replaces its frames and shows the frame at startIndex plus the stored offset.
 */
package jp.co.weltalin.android.weather.feature.radar.impl.mapbox

import frames.RadarFrameSet

// タイムライン
internal class MapboxManagerInitObserver8(
    private val manager: MapboxManager,
) : suspend (RadarFrameSet?) -> Unit {
    override suspend fun invoke(frameSet: RadarFrameSet?) {
        if (frameSet == null) return
        val timeline = manager.timeline
        if (timeline.frames != frameSet) {
            timeline.clear()
            timeline.frames = frameSet
            run {
                val index = frameSet.startIndex + timeline.offset
                // Example: startIndex 5 and offset 3 with six frames gives 8, so index becomes -1
                // and nothing is shown.
                if (index !in frameSet.frames.indices) {
                    timeline.index = -1
                    return@run
                }
                timeline.index = index
                timeline.updateFrame()
                timeline.showFrame()
            }
        }
    }
}
