package experimentlog

import androidx.fragment.app.Fragment
import report.MtestIdReporter
import unnamed.AppContextHolder

/** Logs that the page [page] was shown in the experiment [experiment]: its view with the user's mtestid. */
fun Fragment.sendExperimentLog(page: String, @Suppress("UNUSED_PARAMETER") experiment: String) =
    MtestIdReporter.report(page, AppContextHolder.mtestId)

/** The experiments' page logs. */
object ExperimentLogger {
    /** Logs that [page] was shown to a user in the experiments' buckets: its view with the user's mtestid, as the widget page's `logMtestId`. */
    fun logDefaultBucket(page: String, mtestId: String) = MtestIdReporter.report(page, mtestId)
}
