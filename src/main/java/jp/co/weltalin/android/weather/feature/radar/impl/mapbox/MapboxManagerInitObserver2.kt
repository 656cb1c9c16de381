/*
 * Maps an incoming frame offset onto the frame controller's index, and redraws only when the
 * target index changes.
 */
package jp.co.weltalin.android.weather.feature.radar.impl.mapbox

internal class MapboxManagerInitObserver2(private val manager: MapboxManager) {
    suspend operator fun invoke(integer: Int) {
        val controller = manager.frameController
        controller.offset = integer
        val offset = controller.frames.startIndex
        val index = integer.plus(offset)
        // An index out of range is ignored, but the offset is still stored. For example, offset 2
        // with startIndex 5 targets frame 7.
        if (index >= 0 && index < controller.frames.frames.size) {
            if (controller.index != index) {
                controller.index = index
                controller.showFrame()
            }
        }
    }
}
