package jp.co.weltalin.android.weather.feature.widget.impl.forecast

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import unnamed.ItemAvailabilityChecker
import unnamed.n76
import unnamed.p76

class ForecastWorker(
    appContext: Context,
    workerParams: WorkerParameters,
    private val updater: ItemAvailabilityChecker
) : CoroutineWorker(appContext, workerParams) {
    override suspend fun doWork(): Result {
        // A null from inputData.e() makes the worker return n76() without calling the updater.
        updater.checkIds(inputData.e() ?: return n76())
        return p76.a()
    }
}
