/*
 * Posts a typhoon push notification built from the message data. notify creates a PendingIntent,
 * builds the notification from text and an optional image, then posts it through notifyIfPermitted
 * with the category name and id 7. The typhoon formed and approach categories open the typhoon
 * radar, and the others open a web page taken from the data's url.
 */
package unnamed

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import jp.co.weltalin.android.weather.app.NotificationIntentDispatcher
import jp.co.weltalin.android.weather.app.push.notifier.NotificationImage
import jp.co.weltalin.android.weather.app.push.notifier.NotificationText
import notification.notifyIfPermitted

class TyphoonNotifier(val category: NotificationCategory) : NotificationFactory {

    override suspend fun notify(context: Context, data: Map<String, String>, sdkMessage: RawMessage) {
        val pendingIntent = createPendingIntent(context, data)
        val notification = buildNotification(context, data, pendingIntent)
        NotificationManagerCompat.from(context).notifyIfPermitted(context, category.name, 7, notification)
    }

    suspend fun buildNotification(context: Context, data: Map<String, String>, pendingIntent: PendingIntent): Notification {
        val content = NotificationText.from(data)
        val bitmap = NotificationImage.load(context, data)
        val builder = NotificationCompat.Builder(context, CHANNEL_ID).apply {
            this.setContentIntent(pendingIntent)
            this.setContentTitle(content.title)
            this.setContentText(content.text)
            this.setLargeIcon(bitmap)
            this.setSmallIcon(2131230961)
            this.setAutoCancel(true)
            this.setPriority(NotificationCompat.PRIORITY_HIGH)
            // With an image, the expanded view shows the picture with the text as its summary;
            // without one, it shows the text as big text.
            val style = if (bitmap == null) {
                NotificationCompat.BigTextStyle()
                    .setBigContentTitle(content.title)
                    .bigText(content.text)
            } else {
                NotificationCompat.BigPictureStyle()
                    .setBigContentTitle(content.title)
                    .setSummaryText(content.text)
                    .bigPicture(bitmap)
                    .bigLargeIcon(null as android.graphics.Bitmap?)
            }
            this.setStyle(style)
        }
        return builder.build()
    }

    suspend fun createPendingIntent(context: Context, data: Map<String, String>): PendingIntent {
        val intent: Intent
        if (category == NotificationCategory.TYPHOON_FORMED || category == NotificationCategory.TYPHOON_APPROACH) {
            intent = NotificationIntentDispatcher.buildIntentWithDefaults(context, category, null, LaunchTarget.RADAR_TYPHOON)
        } else {
            // If the data has no url, a null extra is put.
            val url = data["url"]
            intent = NotificationIntentDispatcher.buildIntent(context, category, null, LaunchTarget.WEB) {
                it.putExtra("EXTRA_WEB_URL", url)
            }
        }
        // Request code 7 is fixed, so with FLAG_UPDATE_CURRENT each new intent replaces the extras
        // of the earlier PendingIntent; FLAG_IMMUTABLE is required when targeting Android 12 and
        // later.
        return PendingIntent.getActivity(context, 7, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
    }

    companion object {
        /**
         * Channel id passed to the builder; on Android 8 and later the notification shows only if
         * a channel with this id exists.
         */
        const val CHANNEL_ID = "105typhoon"
    }
}
