/*
 * Schedules, checks and cancels periodic background work through WorkManager, with each job keyed
 * by the unique work name in a PeriodicWorkRequestInfo. schedulePeriodicWork builds a request with
 * network and battery constraints and enqueues it under that name. isWorkEnqueued looks up the
 * work stored under the same name on the IO dispatcher. cancelJob removes the work by that name.
 * The three methods share only the injected WorkManager and the name as their common key.
 */
package jp.co.weltalin.android.haas.domain

import android.content.Context

import androidx.work.Constraints
import androidx.work.DirectExecutor
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl

import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeUnit

import jp.co.weltalin.android.haas.core.util.SdkLog
import jp.co.weltalin.android.haas.model.PeriodicWorkRequestInfo

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

abstract class WorkFacade(
    val context: Context,
    private val workManager: WorkManager = WorkManagerImpl.getInstance(context)
) {
    val TAG = this::class.java.simpleName

    fun cancelJob(info: PeriodicWorkRequestInfo) {
        SdkLog.debug(TAG, "cancel Job. ${info.workerClass.simpleName}")
        workManager.cancelUniqueWork(info.uniqueWorkName)
    }

    /**
     * Returns true when at least one work entry under the name is in any state other than
     * CANCELLED, so SUCCEEDED or FAILED entries also count; any exception during the lookup yields
     * false.
     */
    suspend fun isWorkEnqueued(info: PeriodicWorkRequestInfo) =
        withContext(Dispatchers.IO) {
            try {
                val future = workManager.getWorkInfosForUniqueWork(info.uniqueWorkName)
                // A future that has already completed is read directly without registering a
                // listener; unwrapping ExecutionException lets the outer catch see the real cause.
                val workInfos = if (future.isDone) {
                    try {
                        future.get()
                    } catch (e: ExecutionException) {
                        throw e.cause ?: e
                    }
                } else {
                    // Suspend until the future completes
                    suspendCancellableCoroutine { continuation ->
                        future.addListener({
                                     try {
                                         continuation.resume(future.get())
                                     } catch (throwable: Throwable) {
                                         val error = throwable.cause ?: throwable
                                         if (throwable is CancellationException) {
                                             continuation.cancel(error)
                                         } else {
                                             continuation.resumeWithException(error)
                                         }
                                     }
                                 }, DirectExecutor.INSTANCE)

                        // Cancelling the waiting coroutine also cancels the lookup future, without
                        // interrupting it.
                        continuation.invokeOnCancellation {
                            future.cancel(false)
                        }
                    }
                }
                // An empty list, meaning no work was ever stored under this name, gives false.
                workInfos.any { it.state != WorkInfo.State.CANCELLED }
            } catch (e: Exception) {
                false
            }
        }

    /**
     * The option block runs after the default constraints are set, so it can replace them by
     * calling setConstraints again.
     */
    fun schedulePeriodicWork(
        info: PeriodicWorkRequestInfo,
        option: PeriodicWorkRequest.Builder.() -> Unit = {}
    ) {
        SdkLog.debug(TAG, "schedule PeriodicWork. ${info.workerClass.simpleName}")
        val builder: PeriodicWorkRequest.Builder =
            PeriodicWorkRequest.Builder(
                workerClass = info.workerClass,
                repeatInterval = info.intervalMillis,
                repeatIntervalTimeUnit = TimeUnit.MILLISECONDS
            )

        val set = mutableSetOf<Constraints.ContentUriTrigger>().toSet()
        val constraints = Constraints(
            requiredNetworkType = info.networkType,
            requiresCharging = false,
            requiresDeviceIdle = false,
            requiresBatteryNotLow = true,
            contentUriTriggers = set
        )
        builder.setConstraints(constraints)
        builder.option()

        val workRequest = builder.build()
        // Under KEEP, an existing unfinished work with the same name stays as it is and this
        // request is dropped. A changed interval or constraint therefore takes effect only after
        // cancelJob.
        workManager.enqueueUniquePeriodicWork(
            info.uniqueWorkName,
            ExistingPeriodicWorkPolicy.KEEP,
            workRequest
        )
    }
}
