/*
 * Builds and posts a video news push notification from a push data map. notify makes the
 * PendingIntent before the Notification, because the builder needs it as the content intent. It
 * then hands the notification to notifyIfPermitted with payloadType.name and requestCode. Every
 * payload type opens the address in data["url"], and the layout matches the typhoon notifier apart
 * from the channel and small icon.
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

class VideoNewsPushNotifier(private val payloadType: PushPayloadType) : PushNotifier {
    companion object {
        val channelId = NotificationChannelInfo.VIDEO_NEWS.id
        /**
         * This value serves as both the PendingIntent request code and the notification id. It is
         * distinct from the typhoon notifier's 7.
         */
        private const val requestCode = 9
    }

    override suspend fun notify(context: Context, data: Map<String, String>) {
        val pendingIntent = createPendingIntent(context, data)
        val notification = createNotification(context, data, pendingIntent)
        NotificationManagerCompat.from(context).notifyIfPermitted(context, payloadType.name, requestCode, notification)
    }

    internal suspend fun createNotification(context: Context, data: Map<String, String>, pendingIntent: PendingIntent): Notification {
        val content = NotificationText.from(data)
        // The image may be null, and in that case the large icon is unset and BigTextStyle is
        // used.
        val image = NotificationImage.load(context, data)
        val contentTitle = content.title
        val contentText = content.body

        return NotificationCompat.Builder(context, channelId).apply {
            setContentIntent(pendingIntent)
            setContentTitle(contentTitle)
            setContentText(contentText)
            setLargeIcon(image?.toLargeIcon())
            setSmallIcon(R.drawable.ic_notification_video)
            setAutoCancel(true)
            setPriority(NotificationCompat.PRIORITY_HIGH)
            // The picture style is used only when an image could be loaded
            setStyle(image?.let {
                NotificationCompat.BigPictureStyle().apply {
                    setBigContentTitle(contentTitle)
                    setSummaryText(contentText)
                    bigPicture(it)
                    // Passing null through the Bitmap overload hides the large icon when the
                    // notification is expanded beside the picture.
                    bigLargeIcon(null as Bitmap?)
                }
            } ?: NotificationCompat.BigTextStyle().apply {
                setBigContentTitle(contentTitle)
                bigText(contentText)
            })
        }.build()
    }

    internal suspend fun createPendingIntent(context: Context, data: Map<String, String>): PendingIntent {
        // There is no branch on payload type here, and a missing "url" key reaches createIntent as
        // null.
        val intent = NotificationIntentDispatcher.createIntent(context, payloadType, data["url"])
        return PendingIntent.getActivity(
            context,
            requestCode,
            intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
        )
    }
}
