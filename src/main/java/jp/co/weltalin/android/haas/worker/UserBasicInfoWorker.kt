/*
 * Runs one pass of the user basic info job on the IO dispatcher. It logs the start, then checks
 * for a forced stop of the USER_BASIC_INFO feature, and only when no stop applies does it send the
 * user's basic info. Both use cases share one HaasSdkState built with the scheduler's state
 * listener.
 */
package jp.co.weltalin.android.haas.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import jp.co.weltalin.android.haas.HaasJobScheduler
import jp.co.weltalin.android.haas.core.util.SdkLog
import jp.co.weltalin.android.haas.domain.CheckForceStopUseCase
import jp.co.weltalin.android.haas.location.domain.SendUserBasicInfoUseCase
import jp.co.weltalin.android.haas.model.FeatureType
import jp.co.weltalin.android.haas.util.HaasSdkState
import jp.co.weltalin.android.haas.util.ServiceType

class UserBasicInfoWorker(
    appContext: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(appContext, workerParams) {
    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        SdkLog.info("UserBasicInfoWorker", "start work")
        // As UserBasicInfoJobService did: the force_stop file can stop it, else the status is logged.
        val state = HaasSdkState(ServiceType.UserBasicInfoWorker, HaasJobScheduler.stateListener)
        if (!CheckForceStopUseCase(applicationContext, state).execute(FeatureType.USER_BASIC_INFO)) {
            SendUserBasicInfoUseCase(applicationContext, state).execute(Unit)
        }
        // Success is returned whether the send ran or was skipped by the force-stop check.
        return@withContext Result.success()
    }
}
