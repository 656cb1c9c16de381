package jp.co.weltalin.android.weather.feature.radar.impl.tutorial

import jp.co.weltalin.android.weather.core.radar.RadarMode
import jp.co.weltalin.android.weather.feature.radar.impl.RadarViewModel
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first

// Suspends until the radar mode leaves RAIN, then dismisses the tutorial.
internal suspend inline fun RadarViewModel.awaitNonRainMode(view: RadarTutorialView) {
    radarMode.distinctUntilChanged().first { mode ->
        mode != RadarMode.RAIN
    }
    // Skipped if the coroutine is cancelled first; first throws if radarMode ends without a
    // non-RAIN mode.
    view.dismiss()
}
