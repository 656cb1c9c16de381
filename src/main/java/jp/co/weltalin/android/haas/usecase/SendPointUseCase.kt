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
 * 計測した地点を送信
 */
class SendPointUseCase (
    appContext: Context,
    workerParams: WorkerParameters,
) : CoroutineWorker(appContext, workerParams) {


    companion object {
        /**
         * Shares Key.SV with SavePointUseCase, which saves what this worker sends.
         */
        @JvmField
        val types = arrayOf(
            Key.SV
        )

        @JvmField
        val workerType = WorkerType.SendPointWorker
    }

    /**
     * Fetched at construction; getInstance fails if WorkManager is uninitialized.
     */
    val workManager = WorkManager.getInstance(appContext)

    override suspend fun doWork(): Result {
        // Runs on IO and always succeeds, so no backoff retry is scheduled.
        return withContext(Dispatchers.IO) {
            Result.success()
        }
    }
}
