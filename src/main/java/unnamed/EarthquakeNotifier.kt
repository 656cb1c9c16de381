/*
 * Builds and posts an earthquake notification. notify first resolves a detail PendingIntent for
 * the request's area, then builds the text from the payload and posts the notification through
 * notifyIfPermitted with the category name and id 13. No notification is posted when no detail
 * intent can be made.
 */
package unnamed

import android.app.PendingIntent
import android.content.Context
import android.graphics.BitmapFactory
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import jp.co.weltalin.android.weather.app.NotificationIntentDispatcher
import jp.co.weltalin.android.weather.app.push.notifier.NotificationText
import jp.co.weltalin.android.weather.type1.R
import notification.notifyIfPermitted

class EarthquakeNotifier(
    @JvmField val channelType: NotificationCategory
) : NotificationFactory {

    override suspend fun notify(
        context: Context,
        payload: Map<String, String>,
        request: RawMessage
    ) {
        // Returning here means a message whose area has no detail intent yields no notification at
        // all.
        val intent = createPendingIntent(context, request.areaId) ?: return
        val message = NotificationText.from(payload)
        val builder = NotificationCompat.Builder(context, CHANNEL_ID)
        with(builder) {
            setContentIntent(intent)
            setContentText(message.text)
            setLargeIcon(BitmapFactory.decodeResource(context.resources, R.drawable.banner_earthquake))
            setSmallIcon(2131230963)
            setAutoCancel(true)
            setPriority(NotificationCompat.PRIORITY_HIGH)
            setStyle(NotificationCompat.BigTextStyle().bigText(message.text))
        }
        NotificationManagerCompat.from(context).notifyIfPermitted(
            context,
            channelType.name,
            13,
            builder.build()
        )
    }

    suspend fun createPendingIntent(context: Context, targetId: String): PendingIntent? {
        val intent = NotificationIntentDispatcher.getDetailIntent(context, channelType, targetId) ?: return null
        // With the fixed request code 13 and FLAG_UPDATE_CURRENT, a later matching intent replaces
        // the stored extras instead of creating a new pending intent; FLAG_IMMUTABLE keeps
        // receivers from altering it.
        return PendingIntent.getActivity(context, 13, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
    }

    companion object {
        const val CHANNEL_ID = "106earthquake_tsunami"
    }
}
