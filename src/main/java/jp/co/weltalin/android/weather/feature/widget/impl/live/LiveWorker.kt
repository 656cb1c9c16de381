/*
 * A WorkManager coroutine worker that reads the widget ids stored under "KEY_APP_WIDGET_IDS" in
 * its input data, passes them to the injected evaluator's evaluateIds, and then reports success.
 */
package jp.co.weltalin.android.weather.feature.widget.impl.live

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import unnamed.ConditionEvaluator

class LiveWorker(
    appContext: Context,
    workerParams: WorkerParameters,
    private val updater: ConditionEvaluator
) : CoroutineWorker(appContext, workerParams) {
    override suspend fun doWork(): Result {
        // Without the widget ids the worker fails before evaluateIds runs.
        updater.evaluateIds(inputData.getIntArray("KEY_APP_WIDGET_IDS") ?: return Result.failure())
        // Whatever evaluateIds returns is not looked at, so a call that completes always ends in
        // success.
        return Result.success()
    }
}
