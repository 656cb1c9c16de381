package jp.co.weltalin.android.haas.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import jp.co.weltalin.android.haas.core.util.SdkLog

class UserBasicInfoWorker(
    appContext: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(appContext, workerParams) {
    /**
     * Runs on the IO dispatcher and always returns success after logging, so WorkManager never
     * retries this work.
     */
    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        SdkLog.info("UserBasicInfoWorker", "start work")
        return@withContext Result.success()
    }
}
