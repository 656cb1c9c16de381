/*
 * Stores the given event in the view model's uiEvent property, overwriting any earlier value.
 */
package jp.co.weltalin.android.weather.feature.radar.impl

import preferences.UiEvent

private suspend fun RadarViewModel.collectRadarExperience(event: UiEvent) {
  uiEvent = event
}
