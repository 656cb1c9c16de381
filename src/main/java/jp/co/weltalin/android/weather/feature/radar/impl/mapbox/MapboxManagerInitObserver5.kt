/*
 * Pushes new radar state into the typhoon controller, and ignores null or unchanged values.
 */
package jp.co.weltalin.android.weather.feature.radar.impl.mapbox

import radardata.RadarState

internal class MapboxManagerInitObserver5(private val manager: MapboxManager) {
    suspend operator fun invoke(state: RadarState?) {
        val data = state ?: return
        val controller = manager.typhoonModeController
        if (controller.typhoonData != data) {
            // Layers are removed while the previous data is still set, then rebuilt from the new
            // data.
            controller.removeAllLayers()
            controller.typhoonData = data
            controller.updateAllLayers()
        }
    }
}
