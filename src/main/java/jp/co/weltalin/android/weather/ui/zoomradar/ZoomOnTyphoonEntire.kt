/*
 * Moves the map camera so the whole typhoon area fits on screen, or to a wide default view when
 * there is no area. The camera padding is the latest map padding from the map state plus a fixed
 * dimension resource on each side.
 */
package jp.co.weltalin.android.weather.ui.zoomradar

import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.CoordinateBounds
import com.mapbox.maps.EdgeInsets
import com.mapbox.maps.Style
import jp.co.weltalin.android.weather.type1.R
import jp.co.weltalin.android.weather.ui.zoomradar.mapbox.MapPadding
import jp.co.weltalin.android.weather.ui.zoomradar.mapbox.MapboxManager

internal suspend fun ZoomRadarActivity.zoomOnTyphoonEntire(style: Style) {
    val mapboxManager: MapboxManager = this.mapboxManager
    // The two stored corners become Mapbox points, and the hull is the smallest box that holds
    // both, whichever corner is which.
    val coordinateBounds = mapboxManager.typhoonLayer.typhoonState.bounds?.let { latLngBounds ->
        val firstCorner = Point.fromLngLat(latLngBounds.longitude1, latLngBounds.latitude1)
        val secondCorner = Point.fromLngLat(latLngBounds.longitude2, latLngBounds.latitude2)
        CoordinateBounds.hull(firstCorner, secondCorner)
    }

    if (coordinateBounds != null) {
        val padpix = mapboxManager.resources.getDimensionPixelSize(R.dimen.map_typhoon_camera_padding)

        // Takes the last padding the flow replayed; if nothing has been emitted yet,
        // MapPadding.DEFAULT is used.
        val padding = mapboxManager.mapState().mapPadding.replayCache.lastOrNull() ?: MapPadding.DEFAULT
        // EdgeInsets takes top, left, bottom, right; with a map top padding of 40 px and a
        // resource of 16 px, the top inset is 56.
        val edgeInsets = EdgeInsets(
            (padding.top + padpix).toDouble(),
            (padding.left + padpix).toDouble(),
            (padding.bottom + padpix).toDouble(),
            (padding.right + padpix).toDouble(),
        )

        val cameraOptions = mapboxManager.cameraManager.cameraForCoordinateBounds(coordinateBounds, edgeInsets)
        mapboxManager.moveCamera(cameraOptions)

        // The flag is cleared only when the camera was fitted to a real typhoon area.
        displayTyphoon = false

    } else {
        // With no typhoon bounds, the camera shows the default center at zoom 3 and leaves the
        // flag as it is.
        mapboxManager.moveCamera(
            CameraOptions.Builder()
                .center(MapboxManager.DEFAULT_CENTER)
                .zoom(3.0)
                .build(),
        )
    }
}
