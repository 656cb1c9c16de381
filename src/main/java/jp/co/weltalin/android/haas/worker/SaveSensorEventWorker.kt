/*
 * A WorkManager coroutine worker that does its work on the IO dispatcher: it returns failure when
 * hasN() is false, returns success without doing anything when the force-stop check for sensor
 * data retrieval is true, and otherwise runs the save use case and then the send use case. All
 * three use cases receive this worker's single HaasSdkState, which reports to the scheduler's
 * state listener.
 */
package jp.co.weltalin.android.haas.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import jp.co.weltalin.android.haas.HaasJobScheduler
import jp.co.weltalin.android.haas.core.util.SdkLog
import jp.co.weltalin.android.haas.core.util.hasN
import jp.co.weltalin.android.haas.domain.CheckForceStopUseCase
import jp.co.weltalin.android.haas.location.domain.SaveSensorEventUseCase
import jp.co.weltalin.android.haas.location.domain.SendSensorEventUseCase
import jp.co.weltalin.android.haas.model.FeatureType
import jp.co.weltalin.android.haas.util.HaasSdkState
import jp.co.weltalin.android.haas.util.ServiceType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class SaveSensorEventWorker(appContext: Context, workerParams: WorkerParameters) :
    CoroutineWorker(appContext, workerParams) {
    /**
     * Created once per worker instance and handed to every use case, so the checks, the save and
     * the send all report through the same state object.
     */
    private val state =
        HaasSdkState(serviceType = ServiceType.SaveSensorEventWorker, listener = HaasJobScheduler.stateListener)

    companion object {
        private const val TAG = "SaveSensorEventWorker"
    }

    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        SdkLog.debug(TAG, "doWork.")
        if (!hasN()) {
            SdkLog.debug(TAG, "os version <= 6")
            return@withContext Result.failure()
        }
        // Returning success rather than failure marks the run as finished when the force-stop flag
        // is set.
        if (checkForceStopUseCase.execute(FeatureType.SENSOR_DATA_RETRIEVE)) {
            SdkLog.debug(TAG, "'Force stop' flag. Processing skipped.")

            return@withContext Result.success()
        }

        // These two calls run one after the other, so sending starts only after saving returns. An
        // exception from either one leaves doWork without reaching the final success.
        saveSensorEventUseCase.execute(Unit)
        sendSensorEventUseCase.execute(Unit)

        SdkLog.debug(TAG, "doWork finished.")
        return@withContext Result.success()
    }

    /**
     * This getter builds a new use case on each access. Each access reuses the same
     * applicationContext and state.
     */
    private val checkForceStopUseCase
        get() = CheckForceStopUseCase(applicationContext, state)

    private val saveSensorEventUseCase
        get() = SaveSensorEventUseCase(applicationContext, state)

    private val sendSensorEventUseCase
        get() = SendSensorEventUseCase(applicationContext, state)
}
