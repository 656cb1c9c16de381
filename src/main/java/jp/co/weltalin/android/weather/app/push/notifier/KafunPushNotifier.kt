/*
 * Builds and posts a push notification on the KAFUN channel that opens a browser intent when
 * tapped. notify uses the raw message's area id as the key and asks createPendingIntent for a tap
 * action. If none can be built it stops without posting; otherwise createNotification combines
 * title and text from NotificationText with an optional picture from NotificationImage. The result
 * goes to notifyIfPermitted with the payload type's name as tag and 10 as id, the same 10 used as
 * the pending intent's request code.
 */
package jp.co.weltalin.android.weather.app.push.notifier

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.graphics.Bitmap
import androidx.annotation.VisibleForTesting
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import jp.co.weltalin.android.weather.app.NotificationIntentDispatcher
import jp.co.weltalin.android.weather.app.notification.NotificationChannelInfo
import jp.co.weltalin.android.weather.type1.R
import notification.notifyIfPermitted
import unnamed.NotificationCategory
import unnamed.NotificationFactory
import unnamed.RawMessage

class KafunPushNotifier(
    val payloadType: NotificationCategory,
) : NotificationFactory {

    companion object {
        val channelId = NotificationChannelInfo.KAFUN.id
    }

    override suspend fun notify(context: Context, content: Map<String, String>, message: RawMessage) {
        val notificationKey = message.areaId
        // A null here means the dispatcher returned no browser intent for this key and url, so the
        // method returns before anything is built or posted.
        val intent = createPendingIntent(context, notificationKey, content) ?: return
        val notification = createNotification(context, content, intent)
        val manager = NotificationManagerCompat.from(context)
        val id = payloadType.name
        manager.notifyIfPermitted(context, id, 10, notification)
    }

    @VisibleForTesting
    internal suspend fun createNotification(
        context: Context,
        content: Map<String, String>,
        intent: PendingIntent,
    ): Notification {
        val notificationText = NotificationText.from(content)
        val image = NotificationImage.load(context, content)

        return NotificationCompat.Builder(context, channelId).apply {
            setContentIntent(intent)
            setContentTitle(notificationText.title)
            setContentText(notificationText.text)
            setLargeIcon(image)
            setSmallIcon(R.drawable.ic_notification) // small icon
            setAutoCancel(true)
            setPriority(NotificationCompat.PRIORITY_HIGH)
            // With an image the expanded view shows it as a big picture; without one it falls back
            // to big text so a long message can still expand. Each run block returns the style
            // object, because the style setters return it.
            setStyle(
                image?.let {
                    NotificationCompat.BigPictureStyle().run {
                        setBigContentTitle(notificationText.title)
                        setSummaryText(notificationText.text)
                        bigPicture(it)
                        // The cast picks the Bitmap overload of bigLargeIcon; clearing the large
                        // icon in the expanded view keeps the picture from also appearing as the
                        // side icon.
                        bigLargeIcon(null as Bitmap?)
                    }
                } ?: run {
                    NotificationCompat.BigTextStyle().run {
                        setBigContentTitle(notificationText.title)
                        bigText(notificationText.text)
                    }
                }
            )
        }.build()
    }

    @VisibleForTesting
    internal suspend fun createPendingIntent(
        context: Context,
        notificationKey: String,
        content: Map<String, String>
    ): PendingIntent? {
        val intent = NotificationIntentDispatcher.getBrowserIntent(
            context,
            payloadType,
            notificationKey,
            content["url"]
        ) ?: return null

        // With request code 10 and FLAG_UPDATE_CURRENT, a matching pending intent is reused and
        // its extras are refreshed, so an older notification's tap follows the newest intent.
        // FLAG_IMMUTABLE keeps the wrapped intent from being changed by whoever fires it.
        return PendingIntent.getActivity(
            context,
            10,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }
}
