package jp.co.weltalin.android.haas.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkerParameters

/**
 * The last step of the geofence store-visit location chain that SaveSvLocationUseCase enqueues. Like the other store-visit
 * workers of this version, its run ends in success.
 */
internal class SaveSvLocationGeofenceWorker(appContext: Context, workerParams: WorkerParameters) :
    CoroutineWorker(appContext, workerParams) {

    override suspend fun doWork(): Result = Result.success()

    companion object {
        fun getWorkRequest(): OneTimeWorkRequest = OneTimeWorkRequestBuilder<SaveSvLocationGeofenceWorker>().build()
    }
}
