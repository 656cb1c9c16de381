/*
 * Starts and stops activity-transition updates from Google Play services, which are delivered to
 * ActRecognitionIntentService through a PendingIntent. Both calls build that PendingIntent in the
 * same way, so the removal matches the registration. Each call completes asynchronously, and its
 * outcome is only logged.
 */
package jp.co.weltalin.android.haas.storevisit.common.data.sensor

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import com.google.android.gms.location.ActivityRecognition
import com.google.android.gms.tasks.Task
import jp.co.weltalin.android.haas.core.util.SdkLog
import jp.co.weltalin.android.haas.core.util.hasO

/**
 * ActivityTransition API.
 */
internal class ActRecognitionModelImpl(private val context: Context) : ActRecognitionModel {

    companion object {
        private const val TAG: String = "ActRecognitionModel"
    }

    /**
     * Request code 3 and an identical target intent yield a matching PendingIntent on every call,
     * which removal relies on. On O and later a foreground-service PendingIntent is used because
     * of background start limits.
     */
    private fun getPendingIntent(): PendingIntent {
        val intent = Intent(context, ActRecognitionIntentService::class.java)
        return if (hasO()) {
            PendingIntent.getForegroundService(context, 3, intent, PendingIntent.FLAG_UPDATE_CURRENT)
        } else {
            PendingIntent.getService(context, 3, intent, PendingIntent.FLAG_UPDATE_CURRENT)
        }
    }

    override fun registerReceiver() {
        // Returns at once; success or failure is only logged and is not reported back to the
        // caller.
        val transitionUpdateTask: Task<Void> = ActivityRecognition
                .getClient(context)
                .requestActivityTransitionUpdates(
                        ActRecognitionIntentService.buildTransitionRequest(),
                        getPendingIntent()
                )
        transitionUpdateTask.addOnSuccessListener {
            SdkLog.debug(TAG, "requestActivityTransitionUpdates success.")
        }
        transitionUpdateTask.addOnFailureListener {
            SdkLog.debug(TAG, "requestActivityTransitionUpdates failure.")
        }
    }

    override fun unregisterReceiver() {
        // Updates stop only for a PendingIntent equal to the one registered, which is why
        // getPendingIntent builds it the same way each time.
        val transitionUpdateTask: Task<Void> = ActivityRecognition
                .getClient(context)
                .removeActivityTransitionUpdates(getPendingIntent())

        transitionUpdateTask.addOnSuccessListener {
            SdkLog.debug(TAG, "removeActivityTransitionUpdates success.")
        }
        transitionUpdateTask.addOnFailureListener {
            SdkLog.debug(TAG, "removeActivityTransitionUpdates failure.")
        }
    }
}
