package jp.co.weltalin.android.weather.feature.widget.impl.live

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import unnamed.LiveWidgetUpdater
import unnamed.n76
import unnamed.p76

class LiveWorker(
    appContext: Context,
    workerParams: WorkerParameters,
    private val updater: LiveWidgetUpdater
) : CoroutineWorker(appContext, workerParams) {
    override suspend fun doWork(): Result {
        // A null from inputData.e() makes the worker return n76() before evaluateIds runs.
        updater.evaluateIds(inputData.e() ?: return n76())
        return p76.a()
    }
}
