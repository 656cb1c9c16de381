/*
 * Recenters the map camera on the view model's current point, and does nothing while that point is
 * still null.
 */
package jp.co.weltalin.android.weather.feature.radar.impl.mapbox

import com.mapbox.maps.CameraOptions

internal class MapboxManagerInitObserver18(private val manager: MapboxManager) {
    suspend operator fun invoke(unit: Unit) {
        val center = manager.radarViewModel().pointFlow.value ?: return
        manager.moveCamera(CameraOptions.Builder().center(center).build())
    }
}
