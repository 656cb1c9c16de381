package jp.co.weltalin.android.weather.feature.radar.impl.mapbox

internal class MapboxManagerInitObserver2(private val manager: MapboxManager) {
    suspend operator fun invoke(integer: Int) {
        val controller = manager.radarFrameController
        // The slider position is stored even when it maps outside the frame list.
        controller.sliderIndex = integer
        val offset = controller.frameList.offset
        // For example, slider 3 with offset 2 selects frame 5.
        val index = integer.plus(offset)
        if (index >= 0 && index < controller.frameList.frames.size) {
            // Refresh only when the frame actually changes.
            if (controller.currentIndex != index) {
                controller.currentIndex = index
                controller.refreshFrame()
            }
        }
    }
}
