package jp.co.weltalin.android.weather.feature.radar.impl

import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.EdgeInsets
import jp.co.weltalin.android.weather.feature.radar.R
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first

// Waits until the radar is ready and the typhoon layer has emitted, then runs the zoom action on the activity.
suspend fun zoomOnTyphoonEntire(impl: RadarActivityDelegateImpl) {
  // Suspends indefinitely if the layer never emits.
  val typhoons = impl.viewModel.typhoonState.filterNotNull().first()
  val mapboxManager = impl.mapboxManager
  val bounds = typhoons.bounds
  if (bounds != null) {
    // The typhoon margin is added on every side.
    val margin = impl.activity.resources.getDimensionPixelSize(R.dimen.wr_map_typhoon_camera_padding).toDouble()
    mapboxManager.moveCamera(mapboxManager.map.cameraForCoordinateBounds(bounds, EdgeInsets(margin, margin, margin, margin)))
    // Cleared only after the camera fits the typhoon. The fallback branch leaves it unchanged.
    impl.zoomOnTyphoon = false
  } else {
    // With no typhoon bounds, the camera shows the default centre at zoom 3.
    mapboxManager.moveCamera(CameraOptions.Builder().center(Point.fromLngLat(135.0, 35.0)).zoom(3.0).build())
  }
}
