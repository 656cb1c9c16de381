/*
 * Loads an observed playback frame list into the playback slider, clearing it and pointing it at
 * startIndex plus its kept offset.
 */
package jp.co.weltalin.android.weather.feature.radar.impl.mapbox

import radarframe.RadarPlaybackFrames

internal class MapboxManagerInitObserver12(
    private val manager: MapboxManager,
) {
    suspend operator fun invoke(frames: RadarPlaybackFrames?) {
        if (frames == null) return

        with(manager.playbackSlider) {
            if (this.frames != frames) {
                clear()
                this.frames = frames
                val index = frames.startIndex + offset
                if (index in frames.frames.indices) {
                    this.index = index
                    // Unlike the frame controller, the playback slider is redrawn by showPlayback
                    // alone, with no updateFrame step.
                    showPlayback()
                } else {
                    this.index = -1
                }
            }
        }
    }
}
