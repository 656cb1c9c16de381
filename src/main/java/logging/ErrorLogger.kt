package logging

import android.util.Log

/** The app's error log (logcat; the crash-reporting SDK is not in this build). */
object ErrorLogger {
    private const val TAG = "Weather"

    @JvmStatic
    fun log(throwable: Throwable) {
        Log.e(TAG, throwable.message, throwable)
    }

    /** Logs the failure of a call, where there is one. */
    @JvmStatic
    fun raise(throwable: Throwable?) {
        if (throwable != null) log(throwable)
    }

    @JvmStatic
    fun e(message: String) {
        Log.e(TAG, message)
    }

    /** Logs an issue of the app, with what went wrong and where. */
    @JvmStatic
    fun report(issue: jp.co.weltalin.android.weather.tool.log.analysis.Issue, throwable: Throwable?, detail: String) {
        Log.e(TAG, "${issue.name} $detail", throwable)
    }

    /** Logs a failure that the screen of [context] met. */
    @JvmStatic
    fun report(context: android.content.Context, throwable: Throwable) {
        Log.e(TAG, context.javaClass.simpleName, throwable)
    }

    /** Traces a step of the app. */
    @JvmStatic
    fun logV(message: String) {
        Log.v(TAG, message)
    }

    @JvmStatic
    fun w(message: String) {
        Log.w(TAG, message)
    }
}
