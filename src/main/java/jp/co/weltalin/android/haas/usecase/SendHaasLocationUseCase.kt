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
 * Haas の位置情報を送信
 */
class SendHaasLocationUseCase (
    appContext: Context,
    workerParams: WorkerParameters,
) : CoroutineWorker(appContext, workerParams) {

    companion object {
        /**
         * Static field so Java code can read the key list directly.
         */
        @JvmField
        val types = arrayOf(
            Key.HAAS_SEND
        )

        @JvmField
        val workerType = WorkerType.SendLocationWorker
    }

    /**
     * Obtained when the worker is built; requires WorkManager to be initialized.
     */
    val workManager = WorkManager.getInstance(appContext)

    override suspend fun doWork(): Result {
        // Success on every run, so WorkManager schedules no retry.
        return withContext(Dispatchers.IO) {
            Result.success()
        }
    }
}
