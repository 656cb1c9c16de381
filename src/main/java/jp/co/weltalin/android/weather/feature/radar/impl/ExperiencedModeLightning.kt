/*
 * Suspends on experienceRepository.lightning() on behalf of the radar view model.
 */
package jp.co.weltalin.android.weather.feature.radar.impl

private suspend fun RadarViewModel.experiencedModeLightning() {
  experienceRepository.lightning()
}
