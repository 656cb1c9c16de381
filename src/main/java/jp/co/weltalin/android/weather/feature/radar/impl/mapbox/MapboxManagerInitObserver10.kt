/*
 * Loads an observed layer frame list into the layer slider, clearing it and showing the frame at
 * startIndex plus the slider's kept offset.
 */
package jp.co.weltalin.android.weather.feature.radar.impl.mapbox

import radarframe.RadarLayerFrames

internal class MapboxManagerInitObserver10(
    private val manager: MapboxManager,
) {
    suspend operator fun invoke(frames: RadarLayerFrames?) {
        if (frames == null) return

        with(manager.layerSlider) {
            // A null list, or a list equal to the current one, is ignored, so re-emitting the same
            // list leaves the current frame in place.
            if (this.frames != frames) {
                clear()
                this.frames = frames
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
