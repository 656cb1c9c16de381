/*
 * Marks an app as using sensor collection when its sensor retrieval option equals 1, and ranks the
 * candidate apps without regard to location access.
 */
package jp.co.weltalin.android.haas.domain

import jp.co.weltalin.android.haas.model.AppStatus
import jp.co.weltalin.android.haas.model.FeatureAppsPriority

internal class SensorSelector : JobAppSelector.Selector {
  override fun isEnabled(app: AppStatus): Boolean {
    return app.options.sensorDataRetrieveEnabled == 1
  }

  override fun select(
    all: List<AppStatus>,
    anyTimeFine: List<AppStatus>,
    anyTimeCoarse: List<AppStatus>,
    onlyInUse: List<AppStatus>
  ): FeatureAppsPriority {
    // The three location-access lists are ignored, so every app goes in the first slot and the
    // other two slots stay empty.
    return FeatureAppsPriority(
      all,
      emptyList(),
      emptyList()
    )
  }
}
