package jp.co.weltalin.android.weather.log.logger

import android.content.Context
import android.util.Log

/** The log of the first-run tutorial. */
@Suppress("UNUSED_PARAMETER")
class OnboardingLogger(context: Context) {
    /** The tutorial ended on the main screen. */
    fun logFinish() {
        Log.i("OnboardingLogger", "finish")
    }
}
