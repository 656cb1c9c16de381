/*
 * A WorkManager coroutine worker that reads the widget ids stored under "KEY_APP_WIDGET_IDS" in
 * its input data, hands them to the graph updater's checkIds, and then reports success.
 */
package jp.co.weltalin.android.weather.feature.widget.impl.graph

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import unnamed.GraphWidgetUpdater

class GraphWorker(
    appContext: Context,
    workerParams: WorkerParameters,
    private val updater: GraphWidgetUpdater
) : CoroutineWorker(appContext, workerParams) {
    override suspend fun doWork(): Result {
        // Without the widget ids the worker fails without calling the updater.
        updater.checkIds(inputData.getIntArray("KEY_APP_WIDGET_IDS") ?: return Result.failure())
        // Whatever checkIds returns is not looked at, so a call that completes always ends in
        // success.
        return Result.success()
    }
}
