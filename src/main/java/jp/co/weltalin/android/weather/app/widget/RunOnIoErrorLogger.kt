package jp.co.weltalin.android.weather.app.widget

import logging.Logger

/**
 * Logs and swallows the error; nothing is rethrown.
 */
internal object RunOnIoErrorLogger : (Throwable) -> Unit {
    override fun invoke(t: Throwable) {
        Logger.e(t)
    }
}
