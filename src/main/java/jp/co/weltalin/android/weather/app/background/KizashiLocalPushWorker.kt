/*
 * Defines a WorkManager worker that does nothing and finishes at once with a success result.
 */
package jp.co.weltalin.android.weather.app.background

import android.content.Context

import androidx.work.RxWorker
import androidx.work.WorkerParameters

import io.reactivex.Single

class KizashiLocalPushWorker(
    appContext: Context,
    workerParams: WorkerParameters
) :
    RxWorker(appContext, workerParams) {

    override fun createWork(): Single<Result> {
        return Single.just(Result.Success())
    }
}
