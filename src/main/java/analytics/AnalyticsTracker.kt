package analytics

import jp.co.weltalin.android.weather.feature.experiment.ExperimentVariant
import tracking.ExperimentTracker

/** The same as [ExperimentTracker], as the widget design page calls it. */
object AnalyticsTracker {
    fun track(screen: String, variant: ExperimentVariant) = ExperimentTracker.trackScreen(screen, variant)
}
