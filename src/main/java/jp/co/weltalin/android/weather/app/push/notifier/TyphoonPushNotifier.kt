/*
 * Builds and posts a typhoon push notification from a push data map. notify creates the
 * PendingIntent first, then the Notification that carries it, and passes both payloadType.name and
 * requestCode to notifyIfPermitted. Formed and approach payloads open the typhoon radar, while any
 * other payload type opens the address in data["url"]. The expanded view shows a big picture when
 * an image loads and the full text otherwise.
 */
package jp.co.weltalin.android.weather.app.push.notifier

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.graphics.Bitmap

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

import jp.co.weltalin.android.weather.app.NotificationIntentDispatcher
import jp.co.weltalin.android.weather.app.notification.NotificationChannelInfo
import jp.co.weltalin.android.weather.app.push.PushPayloadType
import jp.co.weltalin.android.weather.type1.R
import jp.co.weltalin.android.weather.util.extension.toLargeIcon
import notifications.notifyIfPermitted

class TyphoonPushNotifier(private val payloadType: PushPayloadType) : PushNotifier {
    companion object {
        val channelId = NotificationChannelInfo.TYPHOON.id
        /**
         * This value is both the PendingIntent request code and the id given to notifyIfPermitted.
         * It differs from the 9 in VideoNewsPushNotifier, which keeps their PendingIntents apart.
         */
        private const val requestCode = 7
    }

    override suspend fun notify(context: Context, data: Map<String, String>) {
        // This runs first because createNotification sets the pending intent as the content
        // intent.
        val pendingIntent = createPendingIntent(context, data)
        val notification = createNotification(context, data, pendingIntent)
        NotificationManagerCompat.from(context).notifyIfPermitted(context, payloadType.name, requestCode, notification)
    }

    internal suspend fun createNotification(context: Context, data: Map<String, String>, pendingIntent: PendingIntent): Notification {
        val content = NotificationText.from(data)
        val image = NotificationImage.load(context, data)

        val contentTitle = content.title
        val contentText = content.body
        return NotificationCompat.Builder(context, channelId).apply {
            setContentIntent(pendingIntent)
            setContentTitle(contentTitle)
            setContentText(contentText)
            setLargeIcon(image?.toLargeIcon())
            setSmallIcon(R.drawable.ic_notification_typhoon)
            setAutoCancel(true)
            setPriority(NotificationCompat.PRIORITY_HIGH)
            // The picture style is used only when an image could be loaded
            setStyle(image?.let {
                NotificationCompat.BigPictureStyle().apply {
                    setBigContentTitle(contentTitle)
                    setSummaryText(contentText)
                    bigPicture(it)
                    // The cast selects the Bitmap overload, and null removes the large icon from
                    // the expanded view so only the big picture shows.
                    bigLargeIcon(null as Bitmap?)
                }
            } ?: NotificationCompat.BigTextStyle().apply {
                setBigContentTitle(contentTitle)
                bigText(contentText)
            })
        }.build()
    }

    internal suspend fun createPendingIntent(context: Context, data: Map<String, String>): PendingIntent {
        val intent = when (payloadType) {
            // These two types ignore the data map and always open the radar destination, passing
            // null in the slot where the other branch passes a URL.
            PushPayloadType.TYPHOON_FORMED,
            PushPayloadType.TYPHOON_APPROACH -> {
                NotificationIntentDispatcher.createIntentForDestination(
                    context,
                    payloadType,
                    null,
                    NotificationIntentDispatcher.Destination.TYPHOON_RADAR,
                )
            }
            else -> {
                // When the map has no "url" key this passes null to createIntent.
                NotificationIntentDispatcher.createIntent(context, payloadType, data["url"])
            }
        }
        return PendingIntent.getActivity(
            context,
            requestCode,
            intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
        )
    }
}
