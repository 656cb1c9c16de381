package jp.co.weltalin.android.haas.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters

/**
 * The periodic work of PeriodicWorkRequestInfo.SEND_LAST_LOCATION. The weather app leaves the
 * last-location send off, so LastLocationJobFacade only ever cancels it; its run ends in success.
 */
internal class SendLastLocationWorker(appContext: Context, workerParams: WorkerParameters) :
    CoroutineWorker(appContext, workerParams) {

    override suspend fun doWork(): Result = Result.success()
}
