package unnamed

import android.app.PendingIntent
import android.content.Context
import android.graphics.BitmapFactory
import jp.co.weltalin.android.weather.app.NotificationIntentDispatcher

/**
 * 地震・津波情報のプッシュ通知を表示するファクトリ
 *
 * タップ時の遷移先は NotificationIntentDispatcher が決める。
 */
class TsunamiNotificationHandler(
    val dispatcher: NotificationChannelSpec,
) : NotificationFactory {
    companion object {
        const val CHANNEL_ID = "106earthquake_tsunami"
    }

    override suspend fun handleMessage(
        context: Context,
        payload: Map<String, String>,
        result: RawMessage,
    ) {
        // A current-location point is identified by the literal "current" rather than its point
        // id.
        val activeResult = if (result.point.isCurrentLocation) "current" else result.pointId
        // If no tap intent can be built, nothing is posted at all.
        val pendingIntent = createPendingIntent(context, activeResult, payload["event_code"])
            ?: return

        val p = NewsEventUtils.parseMessage(payload)
        val b = NotificationBuilder(context, CHANNEL_ID)
        b.contentIntent = pendingIntent
        // Title and body are length-limited the same way for the collapsed view and, below, the
        // expanded view.
        b.contentTitle = NotificationBuilder.limitLength(p.title)
        b.contentText = NotificationBuilder.limitLength(p.body)
        b.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_stat_earthq))
        b.notification.icon = R.drawable.ic_stat_notify
        b.setFlag(16, true)
        b.priority = 1

        val style = ExpandedTextStyle(0)
        style.bigContentTitle = NotificationBuilder.limitLength(p.title)
        style.bigText = NotificationBuilder.limitLength(p.body)
        b.setStyle(style)

        val notification = b.build()
        UiUtils.postNotification(NotificationSink(context), context, dispatcher.name, 12, notification)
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
        // Request code 12 with FLAG_UPDATE_CURRENT lets a matching earlier PendingIntent take this
        // intent's extras instead of creating a new one. FLAG_IMMUTABLE keeps those extras from
        // being changed by whoever fires it.
        return PendingIntent.getActivity(
            context,
            12,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }
}
