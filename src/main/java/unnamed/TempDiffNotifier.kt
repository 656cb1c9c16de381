/*
 * Builds and posts a high-priority, auto-cancelling big-text notification for an incoming message.
 * It first resolves a detail PendingIntent for the message's area id through the dispatcher. If
 * there is none, nothing is posted. Otherwise the title and text are read from the data map and
 * used for both the collapsed and expanded views. The notification is passed to notifyIfPermitted
 * with the dispatcher's name and id 5.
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

class TempDiffNotifier(
    val dispatcher: NotificationCategory,
) : NotificationFactory {

    override suspend fun notify(
        context: Context,
        data: Map<String, String>,
        message: RawMessage,
    ) {
        // A null intent drops the notification silently.
        val pendingIntent = buildPendingIntent(context, message.areaId) ?: return
        val params = NotificationText.from(data)
        NotificationCompat.Builder(context, CHANNEL_ID).apply {
            setContentIntent(pendingIntent)
            setContentTitle(params.title)
            setContentText(params.text)
            setLargeIcon(BitmapFactory.decodeResource(context.resources, R.drawable.ic_notification_yweather_108))
            setSmallIcon(R.drawable.ic_status_bar_notification_temperature)
            setAutoCancel(true)
            setPriority(NotificationCompat.PRIORITY_HIGH)
            setStyle(
                NotificationCompat.BigTextStyle()
                    .setBigContentTitle(params.title)
                    .bigText(params.text),
            )
            // build() runs inside apply, after every setter above has configured the builder.
            NotificationManagerCompat.from(context).notifyIfPermitted(context, dispatcher.name, 5, build())
        }
    }

    suspend fun buildPendingIntent(context: Context, payload: String): PendingIntent? {
        val intent = NotificationIntentDispatcher.getDetailIntent(context, dispatcher, payload) ?: return null
        // Request code 5 is shared by every notification from this class. Because of
        // FLAG_UPDATE_CURRENT, a matching existing PendingIntent gets the newest extras, so older
        // notifications open the latest payload.
        return PendingIntent.getActivity(
            context,
            5,
            intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
        )
    }

    companion object {
        const val CHANNEL_ID = "103temp_diff"
    }
}
