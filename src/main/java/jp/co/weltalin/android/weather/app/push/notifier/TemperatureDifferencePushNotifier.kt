/*
 * Builds and posts the temperature-difference push notification. notify takes the location from
 * PushConfigurations rather than from a message and gets an intent from
 * NotificationIntentDispatcher. It wraps that intent in an activity PendingIntent and passes the
 * built notification to notifyIfPermitted under the payload type's name. A null intent ends the
 * call with nothing posted. The layout is always big text, with the launcher icon as the large
 * icon.
 */
package jp.co.weltalin.android.weather.app.push.notifier

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.graphics.BitmapFactory
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import jp.co.weltalin.android.weather.app.NotificationIntentDispatcher
import jp.co.weltalin.android.weather.app.notification.NotificationChannelInfo
import jp.co.weltalin.android.weather.app.push.PushPayloadType
import jp.co.weltalin.android.weather.app.push.configuration.PushConfigurations
import jp.co.weltalin.android.weather.type1.R
import notification.notifyIfPermitted

class TemperatureDifferencePushNotifier(
    private val payloadType: PushPayloadType
) : PushNotifier {

    override suspend fun notify(
        context: Context,
        data: Map<String, String>
    ) {
        val locationId = PushConfigurations.locationId()
        // This is the same value, 5, as the PendingIntent request code in createPendingIntent,
        // held there as a separate literal.
        val requestCode = 5
        val pendingIntent = createPendingIntent(context, locationId) ?: return
        val notification = createNotification(context, data, pendingIntent)
        notifyIfPermitted(NotificationManagerCompat.from(context), context, payloadType.name, requestCode, notification)
    }

    internal fun createNotification(
        context: Context,
        data: Map<String, String>,
        pendingIntent: PendingIntent
    ): Notification {
        val text = NotificationText.from(data)
        return NotificationCompat.Builder(context, channelId).apply {
            setContentIntent(pendingIntent)
            setContentTitle(text.title)
            setContentText(text.body)
            // This decodes the launcher drawable into a new bitmap on every call.
            // createNotification is not suspend, so the decoding runs on the caller's thread.
            setLargeIcon(BitmapFactory.decodeResource(context.resources, R.drawable.ic_launcher))
            setSmallIcon(R.drawable.ic_notification_temp_diff)
            setAutoCancel(true)
            setPriority(NotificationCompat.PRIORITY_HIGH)
            setStyle(
                NotificationCompat.BigTextStyle().apply {
                    setBigContentTitle(text.title)
                    bigText(text.body)
                }
            )
        }.build()
    }

    internal suspend fun createPendingIntent(
        context: Context,
        locationId: String
    ): PendingIntent? {
        val intent = NotificationIntentDispatcher.getTemperatureDifferenceNotificationIntent(
            context = context,
            payloadType = payloadType,
            locationId = locationId
        ) ?: return null
        return PendingIntent.getActivity(
            context,
            5,
            intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
    }

    companion object {
        @JvmField
        val channelId = NotificationChannelInfo.TEMP_DIFF.id
    }
}
