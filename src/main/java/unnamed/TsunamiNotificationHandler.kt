/*
 * Posts an earthquake and tsunami push notification. The area is "current" for the current
 * location, otherwise the message's area id. Together with the payload's event_code it builds a
 * PendingIntent, and nothing is posted when no intent comes back. NotificationText fills both the
 * collapsed view and a BigTextStyle, on CHANNEL_ID with high priority and auto-cancel. The
 * notification goes through notifyIfPermitted with the dispatcher's name as tag and 12 as id.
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

/**
 * 地震・津波情報のプッシュ通知を表示するファクトリ
 *
 * タップ時の遷移先は NotificationIntentDispatcher が決める。
 */
class TsunamiNotificationHandler(
    val dispatcher: NotificationCategory,
) : NotificationFactory {
    companion object {
        const val CHANNEL_ID = "106earthquake_tsunami"
    }

    override suspend fun notify(
        context: Context,
        payload: Map<String, String>,
        result: RawMessage,
    ) {
        val activeResult = if (result.isCurrentLocation) "current" else result.areaId
        // Returning early here means a missing target intent suppresses the whole notification,
        // not just the tap action.
        val pendingIntent = createPendingIntent(context, activeResult, payload["event_code"])
            ?: return

        val message = NotificationText.from(payload)
        val builder = NotificationCompat.Builder(context, CHANNEL_ID)
        builder.setContentIntent(pendingIntent)
        // The same title and body show in the collapsed view and, below, the expanded view.
        builder.setContentTitle(message.title)
        builder.setContentText(message.text)
        builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_stat_earthq))
        builder.setSmallIcon(R.drawable.ic_stat_notify)
        builder.setAutoCancel(true)
        builder.setPriority(NotificationCompat.PRIORITY_HIGH)

        val style = NotificationCompat.BigTextStyle()
        style.setBigContentTitle(message.title)
        style.bigText(message.text)
        builder.setStyle(style)

        val notification = builder.build()
        NotificationManagerCompat.from(context).notifyIfPermitted(context, dispatcher.name, 12, notification)
    }

    suspend fun createPendingIntent(
        context: Context,
        activeResult: String,
        eventCode: String?,
    ): PendingIntent? {
        val intent = NotificationIntentDispatcher.getEarthquakeRadarIntent(
            context,
            dispatcher,
            activeResult,
            eventCode
        ) ?: return null
        // With the same request code 12 and FLAG_UPDATE_CURRENT, a later notification updates the
        // extras of a matching existing PendingIntent instead of adding another; FLAG_IMMUTABLE
        // stops the receiver from altering it.
        return PendingIntent.getActivity(
            context,
            12,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }
}
