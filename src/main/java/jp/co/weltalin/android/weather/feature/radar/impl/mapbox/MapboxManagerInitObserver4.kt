/*
 * Switches the radar frame controller to a new layer key, and rebuilds the layers only when the
 * key actually changes.
 */
package jp.co.weltalin.android.weather.feature.radar.impl.mapbox

internal class MapboxManagerInitObserver4(private val manager: MapboxManager) {
    suspend operator fun invoke(string: String) {
        val controller = manager.radarFrameController
        if (controller.layerKey != string) {
            controller.layerKey = string
            controller.updateLayers()
        }
    }
}
