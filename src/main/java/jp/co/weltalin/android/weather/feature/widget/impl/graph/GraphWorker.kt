package jp.co.weltalin.android.weather.feature.widget.impl.graph

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import unnamed.GraphWidgetUpdater
import unnamed.n76
import unnamed.p76

class GraphWorker(
    appContext: Context,
    workerParams: WorkerParameters,
    private val updater: GraphWidgetUpdater
) : CoroutineWorker(appContext, workerParams) {
    override suspend fun doWork(): Result {
        // A null from inputData.e() makes the worker return n76() without calling the updater.
        updater.checkIds(inputData.e() ?: return n76())
        return p76.a()
    }
}
