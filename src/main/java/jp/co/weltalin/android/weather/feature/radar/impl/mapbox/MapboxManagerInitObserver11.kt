/*
 * Stores a new offset on the layer slider and moves it to startIndex plus that offset, redrawing
 * only when the index is valid and has changed.
 */
package jp.co.weltalin.android.weather.feature.radar.impl.mapbox

internal class MapboxManagerInitObserver11(
    private val manager: MapboxManager,
) {
    suspend operator fun invoke(offset: Int) {
        with(manager.layerSlider) {
            val off = offset
            this.offset = off
            val index = frames.startIndex + off
            // When the index is out of range, the offset is still kept and the old frame stays on
            // screen.
            if (index in frames.frames.indices && this.index != index) {
                this.index = index
                updateFrame()
                showFrame()
            }
        }
    }
}
