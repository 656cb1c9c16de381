/*
 * Chooses which wind model to show from where the camera is looking, and publishes the choice
 * through the shared wind view model. The model bounds come from the wind data's minimum and
 * maximum longitude and latitude. The visible area comes from the current camera options. When the
 * model bounds contain the visible area, MSM is picked; otherwise GSM is.
 */
package jp.co.weltalin.android.weather.ui.zoomradar.mapbox

import com.mapbox.geojson.Point
import com.mapbox.maps.CameraState
import com.mapbox.maps.CoordinateBounds
import com.mapbox.maps.toCameraOptions
import jp.co.weltalin.android.weather.domain.entity.WindModel
import jp.co.weltalin.android.weather.ui.zoomradar.mode.WindViewModel
import wind.WindData

private class CameraStateHandler(private val helper: WindModeHelper) : (Pair<WindData, CameraState>) -> Unit {
    override fun invoke(pair: Pair<WindData, CameraState>) {
        val (windData, cameraState) = pair
        val modelBounds = CoordinateBounds(
            Point.fromLngLat(windData.modelProperties.minLng, windData.modelProperties.minLat),
            Point.fromLngLat(windData.modelProperties.maxLng, windData.modelProperties.maxLat),
        )
        val cameraOptions = cameraState.toCameraOptions()
        val visibleBounds = helper.mapboxMap.coordinateBoundsZoomForCameraUnwrapped(cameraOptions).bounds
        // If any part of the visible area lies outside the model area, for example when zoomed out
        // past its edge, GSM is used.
        val model = if (modelBounds.contains(visibleBounds, false)) WindModel.MSM else WindModel.GSM
        helper.windViewModel.run {
            currentWindModel.value = model
            windModelState.value = WindViewModel.WindModelState(windData, model, cameraState.center)
        }
    }
}
