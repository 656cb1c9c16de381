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
 * 計測した地点を保存
 */
class SavePointUseCase(
    appContext: Context,
    workerParams: WorkerParameters,
) : CoroutineWorker(appContext, workerParams) {

    companion object {
        /**
         * Same key as SendPointUseCase; this worker saves the points and that one sends them.
         */
        @JvmField
        val types = arrayOf(
            Key.SV
        )

        @JvmField
        val workerType = WorkerType.SavePointWorker
    }

    val workManager = WorkManager.getInstance(appContext)

    /**
     * Switches to the IO pool; the result is always success.
     */
    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        Result.success()
    }
}
