/*
 * Converts each AreaKey into a Point and forwards it. Point.fromLngLat takes longitude first, so
 * the fields are passed in that order.
 */
package jp.co.weltalin.android.weather.feature.radar.impl

import com.mapbox.geojson.Point
import kotlinx.coroutines.flow.FlowCollector
import location.AreaKey

private class RadarViewModelPointCollector(private val collector: FlowCollector<Point>) : FlowCollector<AreaKey> {
  override suspend fun emit(value: AreaKey) {
    collector.emit(Point.fromLngLat(value.longitude, value.latitude))
  }
}
