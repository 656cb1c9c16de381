/*
 * Applies the chosen current-location marker type to the map's location component, through a
 * BaseLayoutFragment built from that type and the manager.
 */
package jp.co.weltalin.android.weather.feature.radar.impl.mapbox

import com.mapbox.maps.plugin.locationcomponent.location

internal class MapboxManagerInitObserver21(private val manager: MapboxManager) {
    suspend operator fun invoke(type: MapboxManager.CurrentLocationMarkerType) {
        manager.mapView.location.updateSettings(BaseLayoutFragment(type, manager))
    }
}
