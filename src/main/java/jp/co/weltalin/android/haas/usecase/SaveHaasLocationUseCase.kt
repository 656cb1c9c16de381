package jp.co.weltalin.android.haas.usecase

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import jp.co.weltalin.android.weather.repository.preference.Key
import unnamed.WorkerType

/**
 * Haas の位置情報を保存
 */
class SaveHaasLocationUseCase(
    appContext: Context,
    workerParams: WorkerParameters,
) : CoroutineWorker(appContext, workerParams) {
    companion object {
        /**
         * Exposed as a plain static field, so Java reads it without a getter.
         */
        @JvmField
        val types = arrayOf(
            Key.HAAS_SAVE
        )

        @JvmField
        val workerType = WorkerType.SaveHaasLocationWorker
    }

    /**
     * getInstance throws if WorkManager has not been initialized yet.
     */
    val workManager = WorkManager.getInstance(appContext)

    override suspend fun doWork(): Result {
        // Always returns success, so this run is never retried.
        return withContext(Dispatchers.IO) {
            Result.success()
        }
    }
}
