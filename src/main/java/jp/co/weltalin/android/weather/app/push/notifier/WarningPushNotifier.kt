/*
 * Turns a warning push message into a high-priority notification that opens a detail screen for
 * the message's area. notify asks createPendingIntent for a tap target, reads the title and text
 * from the push data through NotificationText, builds the notification on the warning channel and
 * hands it to notifyIfPermitted.
 */
package jp.co.weltalin.android.weather.app.push.notifier

import android.app.PendingIntent
import android.content.Context
import android.graphics.BitmapFactory
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import jp.co.weltalin.android.weather.app.NotificationIntentDispatcher
import jp.co.weltalin.android.weather.app.notification.NotificationChannelInfo
import jp.co.weltalin.android.weather.type1.R
import notification.notifyIfPermitted
import unnamed.NotificationCategory
import unnamed.NotificationFactory
import unnamed.RawMessage

class WarningPushNotifier(
    val payloadType: NotificationCategory
) : NotificationFactory {
    companion object {
        val CHANNEL_ID = NotificationChannelInfo.WARNING.id
    }
    override suspend fun notify(context: Context, data: Map<String, String>, message: RawMessage) {
        val pkey = message.areaId
        // When the dispatcher returns no intent for this category and area, the method returns and
        // nothing is posted.
        val pendingIntent = createPendingIntent(context, pkey) ?: return
        val notificationText = NotificationText.from(data)
        val builder = NotificationCompat.Builder(context, CHANNEL_ID).apply {
            setContentIntent(pendingIntent)
            setContentTitle(notificationText.title)
            setContentText(notificationText.text)
            setLargeIcon(BitmapFactory.decodeResource(context.resources, R.drawable.ic_launcher))
            setSmallIcon(R.drawable.ic_notification_warn)
            setAutoCancel(true)
            setPriority(NotificationCompat.PRIORITY_HIGH)
            // The expanded view repeats the title and shows the whole text, which the collapsed
            // line may cut off.
            setStyle(NotificationCompat.BigTextStyle()
                .setBigContentTitle(notificationText.title)
                .bigText(notificationText.text))

        }
        // The tag is the category name and the id is always 6, so different categories are told
        // apart only by their tag.
        NotificationManagerCompat.from(context)
            .notifyIfPermitted(context, payloadType.name, 6, builder.build())
    }
    internal suspend fun createPendingIntent(context: Context, pkey: String): PendingIntent? {
        return NotificationIntentDispatcher.getDetailWarningIntent(context, payloadType, pkey)?.let {
            // Request code 6 is fixed, so an intent matching an earlier one reuses that
            // PendingIntent and FLAG_UPDATE_CURRENT replaces its extras with this area's.
            PendingIntent.getActivity(
            context, 6, it, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        }
    }
}
