package experimentlog

import android.util.Log
import androidx.fragment.app.Fragment

/** Logs that the page [page] was shown in the experiment [experiment]. */
fun Fragment.sendExperimentLog(page: String, experiment: String) {
    Log.i("ExperimentLog", "$page $experiment")
}
