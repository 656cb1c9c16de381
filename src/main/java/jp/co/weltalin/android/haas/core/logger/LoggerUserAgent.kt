/*
 * Reads the CustomLogger user agent once, when an instance is constructed.
 */
package jp.co.weltalin.android.haas.core.logger

import jp.co.weltalin.android.customlog.CustomLogger

internal class LoggerUserAgent {

    companion object {
        private const val TAG = "LoggerUserAgent"
    }

    val userAgent: String = CustomLogger.getInstance().userAgent
}
