/*
 * Zooms the map relative to its current level by the observed zoom step's diff; for example, zoom
 * 8.0 with diff 1 moves to 9.0.
 */
package jp.co.weltalin.android.weather.feature.radar.impl.mapbox

import com.mapbox.maps.CameraOptions
import com.mapbox.maps.plugin.animation.CameraAnimationsUtils
import jp.co.weltalin.android.weather.feature.radar.impl.RadarViewModel

// ズームレベルの変化
internal class MapboxManagerInitObserver17(
    private val manager: MapboxManager,
) {
    suspend operator fun invoke(zoom: RadarViewModel.Zoom) {
        // Clearing the animation anchor makes the zoom center on the map instead of a previously
        // set point.
        CameraAnimationsUtils.getCamera(manager.mapView)
            .setAnchor(null)
        manager.moveCamera(
            CameraOptions.Builder()
                .zoom(
                    manager.map.cameraState.zoom + zoom.diff,
                )
                .build(),
        )
    }
}
