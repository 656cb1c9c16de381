package jp.co.weltalin.android.haas.usecase

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import jp.co.weltalin.android.haas.model.FeatureType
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
            Result.success()
        }
    }
}
