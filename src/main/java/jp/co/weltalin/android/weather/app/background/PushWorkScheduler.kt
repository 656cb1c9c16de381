/*
 * Keeps the unique periodic work "push-worker" in step with push readiness. It gets PushController
 * through the worker's entry point, cancels the work when push is not ready, and otherwise
 * enqueues CurrentAreaPushWorker every 30 minutes, only while a network is connected.
 */
package jp.co.weltalin.android.weather.app.background

import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import dagger.hilt.android.EntryPointAccessors
import java.util.concurrent.TimeUnit

class PushWorkScheduler {

    /**
     * [CurrentAreaPushWorker] を登録する. プッシュの準備ができていないときは登録を解除する.
     */
    suspend fun schedulePushWork(context: Context, force: Boolean) {

        val workManager = WorkManager.getInstance(context)

        val pushController =
            EntryPointAccessors.fromApplication(
                context,
                CurrentAreaPushWorker.PushWorkerEntryPoint::class.java
            ).pushController()

        if (!pushController.isReady()) {
            // Uses the same unique name as the enqueue below, so this removes exactly that
            // registration.
            workManager.cancelUniqueWork("push-worker")
            return
        }

        // With force=true an existing registration is updated with this request; with false an
        // existing one is kept as is and this request is dropped.
        val pushWorkPolicy = if (force) {
            ExistingPeriodicWorkPolicy.UPDATE
        } else {
            ExistingPeriodicWorkPolicy.KEEP
        }

        val workBuilder =
            PeriodicWorkRequestBuilder<CurrentAreaPushWorker>(30, TimeUnit.MINUTES)

        // ネットワーク接続時のみ実行する
        workBuilder.setConstraints(
            Constraints(
                requiredNetworkType = NetworkType.CONNECTED,
            )
        )

        val pushWorkRequest = workBuilder.build()

        workManager.enqueueUniquePeriodicWork(
            "push-worker",
            pushWorkPolicy,
            pushWorkRequest
        )
    }
}
