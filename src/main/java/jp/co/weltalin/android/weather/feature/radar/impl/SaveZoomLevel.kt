package jp.co.weltalin.android.weather.feature.radar.impl

/**
 * The zoom level is passed through unchanged, with no clamping or validation.
 */
private suspend fun RadarViewModel.saveZoomLevel(zoomLevel: Double) {
  settings.saveZoomLevel(zoomLevel)
}
