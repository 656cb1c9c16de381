package jp.co.weltalin.android.weather.feature.radar.impl

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import viewutil.ActivityRunner

// Waits until the radar is ready and the typhoon layer has emitted, then runs the zoom action on the activity.
suspend fun zoomOnTyphoonEntire(impl: RadarActivityDelegateImpl) {
  val radarViewModel = impl.radarViewModel()
  // The typhoon view model is read only after ready emits.
  radarViewModel.ready.first()
  val typhoonViewModel = impl.typhoonViewModel.value
  // Suspends indefinitely if the layer never emits.
  typhoonViewModel.layerEvents.distinctUntilChanged().first()
  val activity = impl.activity
  ActivityRunner.run(RadarDelegateTask(impl, 1), activity)
}
