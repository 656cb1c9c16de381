package logging

import android.util.Log

/** The app's error log (logcat; the crash-reporting SDK is not in this build). */
object ErrorLogger {
    private const val TAG = "Weather"

    @JvmStatic
    fun log(throwable: Throwable) {
        Log.e(TAG, throwable.message, throwable)
    }

    @JvmStatic
    fun e(message: String) {
        Log.e(TAG, message)
    }

    @JvmStatic
    fun w(message: String) {
        Log.w(TAG, message)
    }
}
