/*
 * Queues and cancels one named, one-time check-in work item through WorkManager, using a singleton
 * that holds the application context. checkIn packs its arguments into the worker's input data,
 * and cancel removes the work by the same unique name. Because of this, at most one check-in is
 * queued at a time.
 */
package jp.co.weltalin.android.haas

import android.annotation.SuppressLint
import android.content.Context
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import jp.co.weltalin.android.haas.core.util.SdkLog
import jp.co.weltalin.android.haas.storevisit.checkin.model.CassetteType
import jp.co.weltalin.android.haas.worker.CheckInWorker

/**
 * Facade of StoreVisit jobs
 */
internal class SVJobScheduler private constructor(private val context: Context) {
    companion object {
        private const val TAG = "SVJobScheduler"
        /**
         * checkIn and cancel both use this unique work name. It is internal so other code in the
         * module can refer to the same work.
         */
        internal const val WORK_NAME_CHECK_IN = "sv-onetime-work-check-in"

        @SuppressLint("StaticFieldLeak")
        private var instance: SVJobScheduler? = null

        fun getInstance(context: Context): SVJobScheduler {
            return instance ?: synchronized(this) {
                // Uses the same locked lazy creation as the launch triggers, keeping only the
                // application context.
                instance ?: SVJobScheduler(context.applicationContext).also {
                    instance = it
                }
            }
        }
    }

    /**
     * enqueue a one-time check-in work, replacing any pending one
     */
    fun checkIn(
        gid: String,
        floor: Int,
        position: Int,
        accessToken: String,
        cassette: CassetteType,
        sendToServer: Boolean = true
    ) {
        // REPLACE cancels any pending or running work with this name and queues the new request,
        // so only the latest check-in runs. The Boolean is stored as an Int (true becomes 1, false
        // becomes 0), and the cassette is stored as its value property.
        WorkManager.getInstance(context)
            .enqueueUniqueWork(
                WORK_NAME_CHECK_IN,
                ExistingWorkPolicy.REPLACE,
                OneTimeWorkRequestBuilder<CheckInWorker>()
                    .setInputData(
                        workDataOf(
                            "gid" to gid,
                            "floor" to floor,
                            "position" to position,
                            "access_token" to accessToken,
                            "send_enabled" to if (sendToServer) 1 else 0,
                            "cassette" to cassette.value
                        )
                    )
                    .build()
            )
    }

    fun cancel() {
        SdkLog.debug(TAG, "cancel")
        // If no work with this name exists, this call has no effect.
        WorkManager.getInstance(context).cancelUniqueWork(WORK_NAME_CHECK_IN)
    }
}
