package experimentlog

import androidx.fragment.app.Fragment
import report.MtestIdReporter
import unnamed.AppContextHolder

/** Logs that the page [page] was shown in the experiment [experiment]: its view with the user's mtestid. */
fun Fragment.sendExperimentLog(page: String, @Suppress("UNUSED_PARAMETER") experiment: String) =
    MtestIdReporter.report(page, AppContextHolder.mtestId)
