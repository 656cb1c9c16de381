package jp.co.weltalin.android.haas.usecase

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import jp.co.weltalin.android.haas.model.FeatureType
import jp.co.weltalin.android.haas.model.OnetimeWorkRequestInfo
import jp.co.weltalin.android.haas.worker.CheckForceStopWorker
import jp.co.weltalin.android.haas.worker.CheckLocationOptInWorker
import jp.co.weltalin.android.haas.worker.ClearLocationWorker
import jp.co.weltalin.android.haas.worker.PredictAreaWorker
import jp.co.weltalin.android.haas.worker.PredictPolygonWorker
import jp.co.weltalin.android.haas.worker.SaveLocationWorker
import jp.co.weltalin.android.haas.util.ServiceType

/**
 * エッジの予測
 */
class PredictEdgeUseCase(
    appContext: Context,
    workerParams: WorkerParameters,
) : CoroutineWorker(appContext, workerParams) {
    companion object {
        /**
         * Static field for Java callers; these keys map to this worker.
         */
        @JvmField
        val types = arrayOf(
            FeatureType.SV_POLYGON,
            FeatureType.SV_AREA,
        )

        @JvmField
        val workerType = ServiceType.PredictEdgeWorker
    }

    /**
     * Resolved at construction, so WorkManager must already be initialized.
     */
    val workManager = WorkManager.getInstance(appContext)

    override suspend fun doWork(): Result {
        // Runs on the IO pool and always reports success, so WorkManager never retries it.
        return withContext(Dispatchers.IO) {
            // The ten location fields are copied one-to-one into the save step's input; a "time"
            // that is missing or not a Long becomes 0.
            val location = workDataOf(
                "latitude" to inputData.getDouble("latitude", 0.0),
                "longitude" to inputData.getDouble("longitude", 0.0),
                "time" to inputData.getLong("time", 0L),
                "accuracy" to inputData.getFloat("accuracy", 0f),
                "altitude" to inputData.getDouble("altitude", 0.0),
                "speed" to inputData.getFloat("speed", 0f),
                "speed_accuracy" to inputData.getFloat("speed_accuracy", 0f),
                "has_speed" to inputData.getBoolean("has_speed", false),
                "has_speed_accuracy" to inputData.getBoolean("has_speed_accuracy", false),
                "source" to inputData.getString("source"),
            )
            // Force-stop check, opt-in check, the save step, then polygon and area prediction side
            // by side (both wait for the save, not for each other), and the cleanup after both.
            // This chain appends to the unique work name, while the save and send chains use REPLACE.
            workManager.beginUniqueWork(
                OnetimeWorkRequestInfo.PREDICT_EDGE.uniqueWorkName,
                ExistingWorkPolicy.APPEND_OR_REPLACE,
                CheckForceStopWorker.getWorkRequest(types, workerType)
            ).then(CheckLocationOptInWorker.getWorkRequest(workerType))
                .then(OneTimeWorkRequestBuilder<SaveLocationWorker>().setInputData(location).build())
                .then(listOf(OneTimeWorkRequestBuilder<PredictPolygonWorker>().build(), OneTimeWorkRequestBuilder<PredictAreaWorker>().build()))
                .then(OneTimeWorkRequestBuilder<ClearLocationWorker>().build())
                .enqueue()
            Result.success()
        }
    }
}
