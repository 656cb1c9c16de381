/*
 * Turns a push payload map into a high-priority notification that opens a web screen for the
 * payload's url. notify builds the PendingIntent first, then the notification around it, and posts
 * it through notifyIfPermitted. The notification's style depends on whether an image could be
 * loaded from the payload.
 */
package unnamed



import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.graphics.Bitmap
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import jp.co.weltalin.android.weather.app.NotificationIntentDispatcher
import jp.co.weltalin.android.weather.app.push.notifier.NotificationImage
import jp.co.weltalin.android.weather.app.push.notifier.NotificationText
import notification.notifyIfPermitted

class VideoNewsNotifier(val category: NotificationCategory) : NotificationFactory {

    /**
     * The same number 9 is used as the notification id here and as the PendingIntent request code,
     * so each new video news post takes that same slot.
     */
    override suspend fun notify(context: Context, map: Map<String, String>, message: RawMessage) {
        val contentIntent = createPendingIntent(context, map)
        val notification = buildNotification(context, map, contentIntent)
        NotificationManagerCompat.from(context).notifyIfPermitted(context, category.name, 9, notification)
    }

    suspend fun buildNotification(context: Context, map: Map<String, String>, contentIntent: PendingIntent): Notification {
        val data = NotificationText.from(map)
        val bitmap = NotificationImage.load(context, map)
        val builder = NotificationCompat.Builder(context, CHANNEL_ID)
        builder.setContentIntent(contentIntent)
        val title = data.title
        val text = data.text
        builder.setContentTitle(title)
        builder.setContentText(text)
        builder.setLargeIcon(bitmap)
        builder.setSmallIcon(2131230962)
        builder.setAutoCancel(true)
        builder.setPriority(NotificationCompat.PRIORITY_HIGH)
        val style: NotificationCompat.Style
        // With an image, the expanded view shows the picture. Without one, it falls back to
        // expandable text built from the same title and text.
        if (bitmap != null) {
            val bigPictureStyle = NotificationCompat.BigPictureStyle()
            bigPictureStyle.setBigContentTitle(title)
            bigPictureStyle.setSummaryText(text)
            bigPictureStyle.bigPicture(bitmap)
            // Clearing the large icon in the expanded picture style keeps the thumbnail from
            // showing beside the full picture.
            bigPictureStyle.bigLargeIcon(null as Bitmap?)
            style = bigPictureStyle
        } else {
            val bigTextStyle = NotificationCompat.BigTextStyle()
            bigTextStyle.setBigContentTitle(title)
            bigTextStyle.bigText(text)
            style = bigTextStyle
        }
        builder.setStyle(style)
        return builder.build()
    }

    suspend fun createPendingIntent(context: Context, map: Map<String, String>): PendingIntent {
        // A payload without url still builds the intent, with a null EXTRA_WEB_URL.
        val url = map["url"]
        val intent = NotificationIntentDispatcher.buildIntent(
            context,
            category,
            null,
            LaunchTarget.WEB,
        ) { it.putExtra("EXTRA_WEB_URL", url) }
        // FLAG_UPDATE_CURRENT with a fixed request code means a newer notification replaces the
        // extras of an earlier pending intent for the same target.
        return PendingIntent.getActivity(context, 9, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
    }

    companion object {
        /**
         * The channel must already exist for notifications on it to appear on Android 8 and later.
         */
        const val CHANNEL_ID = "190video_news"
    }
}
