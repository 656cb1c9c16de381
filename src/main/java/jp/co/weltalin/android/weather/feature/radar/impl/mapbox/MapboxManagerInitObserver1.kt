/*
 * Loads an observed frame list into the frame controller, clearing it and showing the frame at
 * startIndex plus the kept offset.
 */
package jp.co.weltalin.android.weather.feature.radar.impl.mapbox

import radarframe.RadarFrameList

internal class MapboxManagerInitObserver1(
    private val manager: MapboxManager,
) {
    suspend operator fun invoke(frames: RadarFrameList?) {
        if (frames == null) return

        with(manager.frameController) {
            if (this.frames != frames) {
                clear()
                this.frames = frames
                // startIndex 5 with offset -2 gives index 3, which is shown only if the list has
                // at least four frames; otherwise the index becomes -1.
                val index = frames.startIndex + offset
                if (index in frames.frames.indices) {
                    this.index = index
                    updateFrame()
                    showFrame()
                } else {
                    this.index = -1
                }
            }
        }
    }
}
