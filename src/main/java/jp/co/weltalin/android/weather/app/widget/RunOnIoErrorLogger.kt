/*
 * Passes any throwable to ErrorLogger as a (Throwable) -> Unit callback.
 */
package jp.co.weltalin.android.weather.app.widget

import logging.ErrorLogger

internal object RunOnIoErrorLogger : (Throwable) -> Unit {
    override fun invoke(t: Throwable) {
        ErrorLogger.log(t)
    }
}
