package tracking

import jp.co.weltalin.android.weather.feature.experiment.ExperimentVariant
import report.MtestIdReporter
import unnamed.AppContextHolder

/** Records that a screen taking part in an experiment was shown: its view with the user's mtestid, as the widget page's `logMtestId`. */
object ExperimentTracker {
    fun trackScreen(screen: String, @Suppress("UNUSED_PARAMETER") variant: ExperimentVariant) =
        MtestIdReporter.report(screen, AppContextHolder.mtestId)
}
