/*
 * Suspends on experienceRepository.rain() on behalf of the radar view model.
 */
package jp.co.weltalin.android.weather.feature.radar.impl

private suspend fun RadarViewModel.experiencedModeRain() {
  experienceRepository.rain()
}
