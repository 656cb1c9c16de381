package unnamed

import android.app.PendingIntent
import android.content.Context
import android.graphics.BitmapFactory
import jp.co.weltalin.android.weather.app.NotificationIntentDispatcher

class TempDiffNotifier(
    val dispatcher: NotificationChannelSpec,
) : NotificationFactory {

    override suspend fun notifyTempDiff(
        context: Context,
        data: Map<String, String>,
        message: RawMessage,
    ) {
        // Without an intent there is nothing to open on tap, so no notification is posted.
        val pendingIntent = buildPendingIntent(context, message.payload) ?: return
        val params = MapParser.parse(data)
        NotificationBuilder(context, CHANNEL_ID).apply {
            contentIntent = pendingIntent
            // The collapsed and expanded views show the same title and body.
            contentTitle = NotificationBuilder.format(params.title)
            contentText = NotificationBuilder.format(params.body)
            setLargeIcon(BitmapFactory.decodeResource(context.resources, R.drawable.ic_notification_yweather_108))
            notification.icon = R.drawable.ic_status_bar_notification_temperature
            // 16: auto-cancel flag
            setFlag(16, true)
            // high priority
            priority = 1
            setStyle(
                NotificationBigTextStyle(0).apply {
                    bigTitle = NotificationBuilder.format(params.title)
                    bigText = NotificationBuilder.format(params.body)
                },
            )
            UiUtils.postNotification(NotificationSink(context), context, dispatcher.name, 5, build())
        }
    }

    suspend fun buildPendingIntent(context: Context, payload: String): PendingIntent? {
        val intent = NotificationIntentDispatcher.defaultHandler.createIntent(context, dispatcher, payload) ?: return null
        // FLAG_UPDATE_CURRENT with fixed request code 5 reuses one PendingIntent, so each new
        // notification replaces the extras of the previous one.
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
