/*
 * A background service that records motion-state changes reported by Google Play services activity
 * recognition. The companion builds the request that lists which transitions to report, and
 * ActRecognitionModelImpl registers it. Play services then delivers each batch as an intent to
 * this IntentService, which handles intents one at a time on a worker thread. For each batch the
 * service goes foreground with a quiet notification, reads the serialized ActivityTransitionResult
 * from the intent extra, and passes every event to the repository. The repository is created in
 * onCreate, so it is ready before any intent is handled.
 */
package jp.co.weltalin.android.haas.storevisit.common.data.sensor

import android.app.IntentService
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import com.google.android.gms.common.internal.safeparcel.SafeParcelableSerializer
import com.google.android.gms.location.ActivityTransition
import com.google.android.gms.location.ActivityTransitionEvent
import com.google.android.gms.location.ActivityTransitionRequest
import com.google.android.gms.location.ActivityTransitionResult
import com.google.android.gms.location.DetectedActivity
import jp.co.weltalin.android.haas.core.util.SdkLog
import jp.co.weltalin.android.haas.core.util.hasO
import jp.co.weltalin.android.haas.storevisit.R
import jp.co.weltalin.android.haas.storevisit.predict.logging.data.repository.ActRecognitionRepository

/**
 * State Transition API.
 */
internal class ActRecognitionIntentService : IntentService("ActRecognitionIntentService") {

    /**
     * Kept in the companion so ActRecognitionModelImpl can build the request without an instance
     * of the service.
     */
    companion object {
        private const val TAG: String = "ActRecognitionIntentService"

        /**
         * 移動状態: 検出するアクティビティとアクティビティの遷移を列挙した状態遷移リクエストを生成する.
         */
        fun buildTransitionRequest(): ActivityTransitionRequest {
            val transitions: MutableList<ActivityTransition> = ArrayList()
            // 乗り物: 乗車.
            transitions.add(
                    ActivityTransition.Builder()
                            .setActivityType(DetectedActivity.IN_VEHICLE)
                            .setActivityTransition(ActivityTransition.ACTIVITY_TRANSITION_ENTER)
                            .build())
            // 自転車: 乗車.
            transitions.add(
                    ActivityTransition.Builder()
                            .setActivityType(DetectedActivity.ON_BICYCLE)
                            .setActivityTransition(ActivityTransition.ACTIVITY_TRANSITION_ENTER)
                            .build())
            // 走行: 開始.
            transitions.add(
                    ActivityTransition.Builder()
                            .setActivityType(DetectedActivity.RUNNING)
                            .setActivityTransition(ActivityTransition.ACTIVITY_TRANSITION_ENTER)
                            .build())
            // 歩行: 開始.
            transitions.add(
                    ActivityTransition.Builder()
                            .setActivityType(DetectedActivity.WALKING)
                            .setActivityTransition(ActivityTransition.ACTIVITY_TRANSITION_ENTER)
                            .build())
            // 静止: 開始.
            transitions.add(
                    ActivityTransition.Builder()
                            .setActivityType(DetectedActivity.STILL)
                            .setActivityTransition(ActivityTransition.ACTIVITY_TRANSITION_ENTER)
                            .build())
            // 徒歩: 開始.
            transitions.add(
                    ActivityTransition.Builder()
                            .setActivityType(DetectedActivity.ON_FOOT)
                            .setActivityTransition(ActivityTransition.ACTIVITY_TRANSITION_ENTER)
                            .build())
            // 静止: 停止.
            transitions.add(
                    ActivityTransition.Builder()
                            .setActivityType(DetectedActivity.STILL)
                            .setActivityTransition(ActivityTransition.ACTIVITY_TRANSITION_EXIT)
                            .build())
            // Seven entries go in: six ENTER transitions and one EXIT for STILL, so both the start
            // and the end of a still period are reported.
            return ActivityTransitionRequest(transitions)
        }
    }

    /**
     * Assigned in onCreate, which the framework runs before onHandleIntent; reading it earlier
     * would throw UninitializedPropertyAccessException.
     */
    private lateinit var repository: ActRecognitionRepository

    /**
     * On Android O and later a notification must name an existing channel, so the channel is
     * created first; creating it again with the same ID on later intents does not add a second
     * channel.
     */
    private fun getNotification(): Notification {
        if (hasO()) {
            val notificationManager =
                    getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // This must equal the ID given to NotificationCompat.Builder below, or the
            // notification would name a channel that does not exist.
            val channelId = "StoreVisit"
            val channel =
                    NotificationChannel(
                            channelId,
                            "WiFiデータの取得",
                            NotificationManager.IMPORTANCE_LOW
                    )
            // Together with IMPORTANCE_LOW, this keeps the foreground notification silent and
            // unobtrusive.
            channel.enableLights(false)
            channel.enableVibration(false)
            notificationManager.createNotificationChannel(channel)
        }
        // On versions before O, NotificationCompat ignores the channel ID.
        val builder = NotificationCompat.Builder(this, "StoreVisit")
        with(builder) {
            setSmallIcon(R.drawable.ic_baseline_store)
            setContentTitle("WiFiデータの取得")
            setContentText("データ取得中...")
            setAutoCancel(true)
        }
        return builder.build()
    }

    /**
     * DB に保存.
     */
    private fun saveActivityTransition(event: ActivityTransitionEvent) {
        // Called once per event, in the order the events arrive in the result.
        repository.addData(
                event
        )
    }

    /**
     * サービス開始.
     */
    override fun onCreate() {
        SdkLog.debug(TAG, "onCreate.")
        // The service itself is passed as the Context, so the repository is built only after
        // super.onCreate has run.
        super.onCreate()
        repository = ActRecognitionRepository(this)
    }

    /**
     * サービス停止.
     */
    override fun onDestroy() {
        SdkLog.debug(TAG, "onDestroy.")
        super.onDestroy()
    }

    /**
     * ActivityRecognition によるデータ取得 (状態遷移) を DB に保存する.
     */
    override fun onHandleIntent(intent: Intent?) {
        // A null intent carries nothing to process, so the method returns before going foreground.
        if (intent == null) {
            return
        }
        val notification = getNotification()
        // A service started with getForegroundService must call startForeground soon after, or the
        // system stops it. The fixed ID 10 makes each later call replace the same notification
        // instead of stacking new ones.
        startForeground(10, notification)

        SdkLog.debug(TAG, "onHandleIntent. ${
            intent.hasExtra("com.google.android.location.internal.EXTRA_ACTIVITY_TRANSITION_RESULT")
        }")

        // ActivityTransition のみ Work を実行する.
        if (!intent.hasExtra("com.google.android.location.internal.EXTRA_ACTIVITY_TRANSITION_RESULT")) {
            return
        }
        // The result is rebuilt from its serialized bytes through ActivityTransitionResult.CREATOR
        // and is treated as possibly null below.
        val result = if (intent.hasExtra("com.google.android.location.internal.EXTRA_ACTIVITY_TRANSITION_RESULT")) {
            SafeParcelableSerializer.deserializeFromIntentExtra(intent, "com.google.android.location.internal.EXTRA_ACTIVITY_TRANSITION_RESULT", ActivityTransitionResult.CREATOR)
        } else {
            null
        }
        if (result != null) {
            val transitionEvents: List<ActivityTransitionEvent>? = result.transitionEvents
            if (transitionEvents != null) {
                for (event in transitionEvents) {
                    // The logged time is the wall-clock time at handling, not the event's own
                    // timestamp.
                    SdkLog.debug(TAG, "transitionEvents. ${event.activityType}, ${event.transitionType}, ${System.currentTimeMillis()}")

                    saveActivityTransition(event)
                }
            }

        }

        // Passing true also removes the notification once every event in the batch has been saved.
        stopForeground(true)
    }
}
