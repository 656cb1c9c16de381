/*
 * Moves the map camera to options pushed from outside, skipping the call when they equal the
 * current camera state.
 */
package jp.co.weltalin.android.weather.feature.radar.impl.mapbox

import com.mapbox.maps.CameraOptions
import com.mapbox.maps.toCameraOptions

// 外部からカメラの変更
internal class MapboxManagerInitObserver15(
    private val manager: MapboxManager,
) {
    suspend operator fun invoke(camera: CameraOptions) {
        if (camera == manager.map.cameraState.toCameraOptions()) return

        manager.map.setCamera(camera)
    }
}
