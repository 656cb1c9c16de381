/*
 * Stores a new offset on the playback slider, moves it to startIndex plus that offset when valid
 * and changed, then redraws the playback.
 */
package jp.co.weltalin.android.weather.feature.radar.impl.mapbox

internal class MapboxManagerInitObserver13(
    private val manager: MapboxManager,
) {
    suspend operator fun invoke(offset: Int) {
        with(manager.playbackSlider) {
            val off = offset
            this.offset = off
            val index = frames.startIndex + off
            // For example, startIndex 10 with offset 3 selects index 13.
            if (index in frames.frames.indices && this.index != index) {
                this.index = index
                showPlayback()
            }
        }
    }
}
