/*
 * Turns location accuracy, and how close the current point is to the map center, into one
 * MapLocationState and emits it. NONE accuracy always yields NO_PERMISSION. Otherwise FINE picks
 * the fine variant and any other accuracy picks the coarse one.
 */
package jp.co.weltalin.android.weather.feature.radar.impl

import com.mapbox.geojson.Point
import jp.co.weltalin.android.weather.feature.permission.location.Locations
import jp.co.weltalin.android.weather.feature.radar.impl.RadarViewModel.MapLocationState
import kotlin.math.hypot
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<MapLocationState>.emitMapLocationState(
  accuracy: Locations.Accuracy,
  currentPoint: Point?,
  center: Point
) {
  emit(
    if (accuracy == Locations.Accuracy.NONE) {
      MapLocationState.NO_PERMISSION
    } else {
      val isMatch =
        currentPoint?.let {
          // This is a flat distance in degrees. For example, offsets of 0.0006 and 0.0006 give
          // about 0.00085, which counts as a match. A null currentPoint leaves isMatch null, which
          // leads to a PERMITTED state.
          hypot(it.latitude() - center.latitude(), it.longitude() - center.longitude()) < 0.001
        }

      if (isMatch == true) {
        if (accuracy == Locations.Accuracy.FINE) {
          MapLocationState.MATCH_CENTER_FINE
        } else {
          MapLocationState.MATCH_CENTER_COARSE
        }
      } else {
        if (accuracy == Locations.Accuracy.FINE) {
          MapLocationState.PERMITTED_FINE
        } else {
          MapLocationState.PERMITTED_COARSE
        }
      }
    }
  )
}
