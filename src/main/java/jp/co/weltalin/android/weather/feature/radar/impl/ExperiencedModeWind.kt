/*
 * Suspends on experienceRepository.wind() on behalf of the radar view model.
 */
package jp.co.weltalin.android.weather.feature.radar.impl

private suspend fun RadarViewModel.experiencedModeWind() {
  experienceRepository.wind()
}
