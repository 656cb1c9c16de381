package reporting

import android.util.Log
import jp.co.weltalin.android.weather.tool.log.analysis.Issue

/** Reports an [Issue] of the app (to logcat; the analysis SDK is not in this build). */
object ErrorReporter {
    private const val TAG = "Issue"

    @JvmStatic
    fun report(issue: Issue, throwable: Throwable) {
        Log.w(TAG, issue.name, throwable)
    }

    @JvmStatic
    fun report(issue: Issue) {
        Log.w(TAG, issue.name)
    }

    @JvmStatic
    fun reportWithDetail(issue: Issue, detail: String, throwable: Throwable, message: String?) {
        Log.w(TAG, "${issue.name} $detail ${message.orEmpty()}", throwable)
    }

    @JvmStatic
    fun reportIssue(issue: Issue, kind: String, throwable: Throwable, message: String) =
        reportWithDetail(issue, kind, throwable, message)
}
