/*
 * Suspends on experienceRepository.rainSnow() on behalf of the radar view model.
 */
package jp.co.weltalin.android.weather.feature.radar.impl

private suspend fun RadarViewModel.experiencedModeRainSnow() {
  experienceRepository.rainSnow()
}
