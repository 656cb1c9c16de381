/*
 * Builds and posts a push notification on the NOTICE channel whose tap either follows an in-app
 * scheme link or opens a url. notify always gets a pending intent, so it never stops before
 * posting. createNotification sets title and body from NotificationText and an optional picture
 * from NotificationImage, choosing big picture or big text style. The notification goes to
 * notifyIfPermitted with the payload type's name as tag and 4 as id, which matches the pending
 * intent's request code 4.
 */
package jp.co.weltalin.android.weather.app.push.notifier

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import androidx.annotation.VisibleForTesting
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import jp.co.weltalin.android.weather.app.NotificationIntentDispatcher
import jp.co.weltalin.android.weather.app.notification.NotificationChannelInfo
import jp.co.weltalin.android.weather.app.push.PushPayloadType
import jp.co.weltalin.android.weather.type1.R
import jp.co.weltalin.android.weather.util.extension.toIconCompat
import notification.notifyIfPermitted

class NoticePushNotifier(
    val payloadType: PushPayloadType,
) : PushNotifier {

    companion object {
        val channelId = NotificationChannelInfo.NOTICE.id

        // notice
        private val noticeHosts = setOf("detail", "zoomradar", "setting", "kizashi")
    }

    override suspend fun notify(context: Context, content: Map<String, String>) {
        val intent = createPendingIntent(context, content)
        val notification = createNotification(context, content, intent)
        val manager = NotificationManagerCompat.from(context)
        val id = payloadType.name
        manager.notifyIfPermitted(context, id, 4, notification)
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
            setContentText(notificationText.body)
            setLargeIcon(image?.toIconCompat())
            setSmallIcon(R.drawable.ic_notification) // small icon
            setAutoCancel(true)
            setPriority(NotificationCompat.PRIORITY_HIGH)
            // An image selects big picture style with the large icon cleared in the expanded view;
            // with no image, big text style lets a long body expand.
            setStyle(
                image?.let {
                    NotificationCompat.BigPictureStyle().run {
                        setBigContentTitle(notificationText.title)
                        setSummaryText(notificationText.body)
                        bigPicture(it)
                        bigLargeIcon(null as Bitmap?)
                    }
                } ?: run {
                    NotificationCompat.BigTextStyle().run {
                        setBigContentTitle(notificationText.title)
                        bigText(notificationText.body)
                    }
                }
            )
        }.build()
    }

    @VisibleForTesting
    internal suspend fun createPendingIntent(
        context: Context,
        content: Map<String, String>
    ): PendingIntent {
        val scheme = content["scheme"]
        val useSchemeIntent = if (scheme.isNullOrEmpty()) {
            false
        } else {
            // Uri.parse does not throw on malformed input; a uri without a host gives a null host,
            // which the set does not contain, so it falls back to the url.
            val uri = Uri.parse(scheme)
            (uri.scheme == "yjweather") && (noticeHosts.contains(uri.host))
        }
        val intent = if (useSchemeIntent) {
            NotificationIntentDispatcher.createSchemeIntent(context, payloadType, scheme)
        } else {
            // The url entry may be missing, and then null is passed on to the dispatcher.
            NotificationIntentDispatcher.createUrlIntent(context, payloadType, content["url"])
        }
        // With request code 4 and FLAG_UPDATE_CURRENT, a matching pending intent is reused with
        // refreshed extras; FLAG_IMMUTABLE keeps the wrapped intent from being changed later.
        return PendingIntent.getActivity(
            context,
            4,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }
}
