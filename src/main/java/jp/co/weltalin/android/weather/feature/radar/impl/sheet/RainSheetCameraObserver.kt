/*
 * Forwards map camera moves to the rain view model as a new point, but only when the center's
 * geohash differs from the previous center's, so small pans inside one cell trigger no update.
 */
package jp.co.weltalin.android.weather.feature.radar.impl.sheet

import com.mapbox.maps.CameraState
import jp.co.weltalin.storevisit.mesh.entity.SvPoint
import unnamed.GeohashLocation

internal class RainSheetCameraObserver(
    private val controller: RainSheetController,
) {
    suspend operator fun invoke(cameraState: CameraState): Unit = with(controller) {
        val newCenter = cameraState.center
        val lastCenter = rainViewModel.lastCenter
        // The new center is stored before the comparison, so the next call compares against this
        // center even when this move is skipped.
        rainViewModel.lastCenter = newCenter

        // Ignore moves that stay inside the same encoded cell
        if (lastCenter != null) {
            val lastCenterGeoHash = GeohashLocation(SvPoint(lastCenter.latitude(), lastCenter.longitude())).hash
            val newCenterGeoHash = GeohashLocation(SvPoint(newCenter.latitude(), newCenter.longitude())).hash
            if (lastCenterGeoHash == newCenterGeoHash) return
        }

        rainViewModel.updatePoint(newCenter)
    }
}
