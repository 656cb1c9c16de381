/*
 * Periodic background work that checks the location permission, requests the current location's
 * address and, only when that request succeeds, asks PushController to sync push settings. The
 * scheduler in the companion registers this work. The entry point lets that scheduler, which is
 * not injected, get PushController from the application.
 */
package jp.co.weltalin.android.weather.app.background

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import jp.co.weltalin.android.weather.domain.common.RequestCurrentGeolocationAddressInBackgroundUseCase
import unnamed.PushController
import unnamed.checkCurrentPermission

/**
 * プッシュ購読設定処理を行うワーカー
 */
class CurrentAreaPushWorker(
    private val appContext: Context,
    workerParams: WorkerParameters,
    private val requestCurrentGeolocationAddress: RequestCurrentGeolocationAddressInBackgroundUseCase,
    private val pushController: PushController,
) : CoroutineWorker(appContext, workerParams) {

    override suspend fun doWork(): Result {
        if (!appContext.checkCurrentPermission()) {
            // Without permission the run still reports success, so it ends without a retry and
            // simply runs again next period.
            return Result.success()
        }

        // 現在地の住所を取得
        requestCurrentGeolocationAddress().onSuccess {
            // 住所が取得できたらプッシュ設定を更新する
            pushController.launchSync()
        }

        // A failed address request is not reported; the run succeeds either way.
        return Result.success()
    }

    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface PushWorkerEntryPoint {
        fun pushController(): PushController
    }

    companion object {
        /**
         * One shared scheduler instance, exposed as a static field for Java callers.
         */
        @JvmField
        val scheduler = PushWorkScheduler()
    }
}
