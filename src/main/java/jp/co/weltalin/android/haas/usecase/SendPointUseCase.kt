/*
 * Queues the sending of measured points: each run submits a unique chain whose last step,
 * SendPointWorker, needs a connected network and receives an option string taken from this
 * worker's own input. It returns success as soon as the chain is submitted, before anything is
 * sent.
 */
package jp.co.weltalin.android.haas.usecase

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.workDataOf
import jp.co.weltalin.android.haas.model.OnetimeWorkRequestInfo
import jp.co.weltalin.android.haas.worker.CheckForceStopWorker
import jp.co.weltalin.android.haas.worker.CheckLocationOptInWorker
import jp.co.weltalin.android.haas.worker.SendPointWorker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import jp.co.weltalin.android.haas.model.FeatureType
import jp.co.weltalin.android.haas.util.ServiceType

/**
 * 計測した地点を送信
 */
class SendPointUseCase (
    appContext: Context,
    workerParams: WorkerParameters,
) : CoroutineWorker(appContext, workerParams) {


    companion object {
        /**
         * Shares FeatureType.SV with SavePointUseCase, which saves what this worker sends.
         */
        @JvmField
        val types = arrayOf(
            FeatureType.SV
        )

        /**
         * Passed to both check steps; the save side uses ServiceType.SavePointWorker instead.
         */
        @JvmField
        val workerType = ServiceType.SendPointWorker
    }

    val workManager = WorkManager.getInstance(appContext)

    /**
     * An absent option becomes the string {}. The periodic request built in SetScheduleUseCase
     * sets no input data, so that path always forwards {}.
     */
    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        // Force-stop check, opt-in check, then the job itself; REPLACE lets a new run take over a
        // chain still pending under this name.
        workManager.beginUniqueWork(
            OnetimeWorkRequestInfo.SEND_POINT.uniqueWorkName,
            ExistingWorkPolicy.REPLACE,
            CheckForceStopWorker.getWorkRequest(types, workerType)
        ).then(CheckLocationOptInWorker.getWorkRequest(workerType))
            .then(OneTimeWorkRequestBuilder<SendPointWorker>().setConstraints(Constraints(requiredNetworkType = NetworkType.CONNECTED))
                .setInputData(workDataOf("option" to (inputData.getString("option") ?: "{}"))).build())
            .enqueue()
        // A run that replaces a pending chain under SEND_POINT drops that chain's option value
        // along with it.
        Result.success()
    }
}
