/*
 * Passes the given zoom level unchanged to settings.updateZoomLevel.
 */
package jp.co.weltalin.android.weather.feature.radar.impl

internal suspend fun RadarViewModel.saveZoomLevel(zoomLevel: Double) {
  settings.updateZoomLevel(zoomLevel)
}
