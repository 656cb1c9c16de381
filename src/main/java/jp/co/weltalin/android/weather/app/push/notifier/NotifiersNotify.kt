/*
 * Runs the adapter's notify and reports any ordinary exception as a push error, while rethrowing
 * cancellation so the calling coroutine still stops.
 */
package jp.co.weltalin.android.weather.app.push.notifier

import android.content.Context
import java.util.concurrent.CancellationException
import jp.co.weltalin.android.weather.tool.log.analysis.Issue
import logging.IssueLogger

internal suspend fun ModeSwitchAdapter.notifyAndLogErrors(context: Context, data: Map<String, String>) {
    try {
        notify(context, data)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        IssueLogger.report(Issue.PUSH_ERROR, e)
    }
}
