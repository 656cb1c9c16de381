/*
 * Sets up recurring work: a run queues a unique chain ending in SetScheduleWorker, then registers
 * three named periodic jobs that re-run SavePointUseCase, SendPointUseCase and
 * SendHaasLocationUseCase. The periodic registrations are launched in detached coroutines and are
 * not awaited, so the worker reports success while they may still be in flight.
 */
package jp.co.weltalin.android.haas.usecase

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.ListenableWorker.Result
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import jp.co.weltalin.android.haas.model.FeatureType
import jp.co.weltalin.android.haas.model.OnetimeWorkRequestInfo
import jp.co.weltalin.android.haas.model.PeriodicWorkRequestInfo
import jp.co.weltalin.android.haas.worker.CheckForceStopWorker
import jp.co.weltalin.android.haas.worker.SetScheduleWorker
import jp.co.weltalin.android.haas.util.ServiceType

/**
 * 各種計測イベントのスケジューリング
 */
class SetScheduleUseCase (
    appContext: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(appContext, workerParams) {

    companion object {
        /**
         * Feature types for the force-stop step at the head of the SetScheduleWorker chain.
         */
        @JvmField
        val types = arrayOf(
            FeatureType.SCHEDULE
        )

        @JvmField
        val workerType = ServiceType.SetSchedule
    }

    /**
     * Each periodic request is unique work under its PeriodicWorkRequestInfo name, so a run of
     * this worker keeps the ones already scheduled.
     */
    val workManager = WorkManager.getInstance(appContext)

    /**
     * Only this one-time chain has a CheckForceStopWorker step; the three periodic registrations
     * below go to WorkManager directly, whatever that check decides.
     */
    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        // Force-stop check, then SetScheduleWorker (the maker's apps' schedules); REPLACE lets a
        // new run take over a chain still pending under this name.
        workManager.beginUniqueWork(
            OnetimeWorkRequestInfo.SET_SCHEDULE.uniqueWorkName,
            ExistingWorkPolicy.REPLACE,
            CheckForceStopWorker.getWorkRequest(types, workerType)
        ).then(OneTimeWorkRequestBuilder<SetScheduleWorker>().build()).enqueue()

        // 最短間隔での位置・活動情報の記録
        val savePointRequest = PeriodicWorkRequest
                .Builder(SavePointUseCase::class.java, PeriodicWorkRequest.MIN_PERIODIC_INTERVAL_MILLIS, TimeUnit.MILLISECONDS)
                .build()

        // A new scope not tied to this worker; result.get() blocks an IO thread until WorkManager
        // has recorded the request. KEEP leaves an existing SAVE_POINT job, and its interval,
        // untouched.
        val job = CoroutineScope(Dispatchers.IO).launch {
            workManager.enqueueUniquePeriodicWork(PeriodicWorkRequestInfo.SAVE_POINT.uniqueWorkName, ExistingPeriodicWorkPolicy.KEEP, savePointRequest).result.get()
        }

        // 3分ごとの情報の送信
        val sendPointRequest = PeriodicWorkRequest
                .Builder(SendPointUseCase::class.java, 3, TimeUnit.MINUTES)
                .build()

        // Fires whether the first launch completed or threw, so SEND_POINT is registered after the
        // SAVE_POINT attempt ends, never before.
        job.invokeOnCompletion {
            CoroutineScope(Dispatchers.IO).launch {
                workManager.enqueueUniquePeriodicWork(PeriodicWorkRequestInfo.SEND_POINT.uniqueWorkName, ExistingPeriodicWorkPolicy.KEEP, sendPointRequest).result.get()
            }
        }

        // 1時間ごとの Haas の位置情報の送信
        val sendLocationRequest = PeriodicWorkRequest
                .Builder(SendHaasLocationUseCase::class.java, 1, TimeUnit.HOURS)
                .build()

        // Runs beside the other two registrations, with no ordering between them.
        CoroutineScope(Dispatchers.IO).launch {
            workManager.enqueueUniquePeriodicWork(PeriodicWorkRequestInfo.SEND_HAAS_LOCATION.uniqueWorkName, ExistingPeriodicWorkPolicy.KEEP, sendLocationRequest).result.get()
        }

        // Returned before the launched registrations are known to have finished; their failures
        // never reach this result.
        Result.success()
    }
}
