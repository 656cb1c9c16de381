/*
 * Queues the sending of Haas location data rather than sending it here: each run submits a unique
 * chain ending in SendHaasLocationWorker and reports success at once. SetScheduleUseCase registers
 * this class as hourly periodic work.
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
import jp.co.weltalin.android.haas.worker.SendHaasLocationWorker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import jp.co.weltalin.android.haas.model.FeatureType
import jp.co.weltalin.android.haas.util.ServiceType

/**
 * Haas の位置情報を送信
 */
class SendHaasLocationUseCase (
    appContext: Context,
    workerParams: WorkerParameters,
) : CoroutineWorker(appContext, workerParams) {

    companion object {
        /**
         * Same single FeatureType.HAAS as SaveHaasLocationUseCase, handed to the force-stop step.
         */
        @JvmField
        val types = arrayOf(
            FeatureType.HAAS
        )

        /**
         * Passed to both check steps as this use case's ServiceType.
         */
        @JvmField
        val workerType = ServiceType.SendLocationWorker
    }

    val workManager = WorkManager.getInstance(appContext)

    /**
     * Only the send step carries the CONNECTED network constraint, so the checks can run offline
     * while the send waits in the queue until a network is available.
     */
    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        // Force-stop check, opt-in check, then the job itself; REPLACE lets a new run take over a
        // chain still pending under this name.
        workManager.beginUniqueWork(
            OnetimeWorkRequestInfo.SEND_HAAS_LOCATION.uniqueWorkName,
            ExistingWorkPolicy.REPLACE,
            CheckForceStopWorker.getWorkRequest(types, workerType)
        ).then(CheckLocationOptInWorker.getWorkRequest(workerType))
            .then(OneTimeWorkRequestBuilder<SendHaasLocationWorker>().setConstraints(Constraints(requiredNetworkType = NetworkType.CONNECTED)).build())
            .enqueue()
        // Returned without waiting for the send; a REPLACE by a later run cancels a chain still
        // waiting for network.
        Result.success()
    }
}
