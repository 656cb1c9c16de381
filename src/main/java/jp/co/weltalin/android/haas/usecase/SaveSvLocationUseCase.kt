/*
 * Runs as a WorkManager worker that starts two separate store-visit location chains, one for fused
 * location and one for geofences. Each chain first checks forced stop for its own feature type,
 * then checks location opt-in, and then runs its save worker. WorkManager starts each step only
 * after the previous step succeeds. The two chains use different unique names, so they are queued
 * and replaced independently. The worker returns success as soon as both chains are enqueued and
 * does not wait for their outcome.
 */
package jp.co.weltalin.android.haas.usecase

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.WorkerParameters
import androidx.work.ListenableWorker.Result
import androidx.work.WorkManager
import jp.co.weltalin.android.haas.model.FeatureType
import jp.co.weltalin.android.haas.model.OnetimeWorkRequestInfo
import jp.co.weltalin.android.haas.util.ServiceType
import jp.co.weltalin.android.haas.worker.CheckForceStopWorker
import jp.co.weltalin.android.haas.worker.CheckLocationOptInWorker
import jp.co.weltalin.android.haas.worker.SaveSvLocationFLPWorker
import jp.co.weltalin.android.haas.worker.SaveSvLocationGeofenceWorker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 店舗訪問用の位置情報保存ワーカー(FLP・ジオフェンス)をそれぞれ登録するユースケースです。
 */
internal class SaveSvLocationUseCase(appContext: Context, workerParams: WorkerParameters) :
    CoroutineWorker(appContext, workerParams) {

    companion object {
        private val TAG = "SaveSvLocationUseCase"
        /**
         * Each chain's force-stop check gets a one-element array that names only its own feature.
         */
        private val FEATURE_TYPES_FLP = arrayOf(FeatureType.SV_LOCATION)
        private val FEATURE_TYPES_GEOFENCE = arrayOf(FeatureType.SV_GEOFENCE)
        private val SERVICE_TYPE = ServiceType.SaveSvLocationWorker
    }

    private val workManager: WorkManager = WorkManager.getInstance(appContext)

    /**
     * REPLACE cancels any pending or running chain with the same unique name. Running this worker
     * again therefore restarts each chain from the force-stop check instead of queuing a second
     * copy.
     */
    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        workManager.beginUniqueWork(
            OnetimeWorkRequestInfo.SAVE_SV_LOCATION_FLP.uniqueWorkName,
            ExistingWorkPolicy.REPLACE,
            CheckForceStopWorker.getWorkRequest(FEATURE_TYPES_FLP, SERVICE_TYPE)
        ).then(CheckLocationOptInWorker.getWorkRequest(SERVICE_TYPE))
            .then(SaveSvLocationFLPWorker.getWorkRequest())
            .enqueue()

        // Same sequence as the chain above, except for the feature type given to the force-stop
        // check and the final save worker.
        workManager.beginUniqueWork(
            OnetimeWorkRequestInfo.SAVE_SV_LOCATION_GEOFENCE.uniqueWorkName,
            ExistingWorkPolicy.REPLACE,
            CheckForceStopWorker.getWorkRequest(FEATURE_TYPES_GEOFENCE, SERVICE_TYPE)
        ).then(CheckLocationOptInWorker.getWorkRequest(SERVICE_TYPE))
            .then(SaveSvLocationGeofenceWorker.getWorkRequest())
            .enqueue()

        return@withContext Result.success()
    }
}
