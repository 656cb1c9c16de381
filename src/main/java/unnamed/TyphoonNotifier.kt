package unnamed

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import jp.co.weltalin.android.weather.app.NotificationIntentDispatcher

class TyphoonNotifier(val category: NotificationCategory) : NotificationFactory {

    override suspend fun postNotification(context: Context, data: Map<String, Any?>, sdkMessage: RawMessage) {
        val pendingIntent = createPendingIntent(context, data)
        val notification = buildNotification(context, data, pendingIntent)
        UiUtils.postNotification(NotificationSink(context), context, category.name, 7, notification)
    }

    suspend fun buildNotification(context: Context, data: Map<String, Any?>, pendingIntent: PendingIntent): Notification {
        val content = MapParser.parseContent(data)
        val bitmap = DefaultContextKey.loadImageBitmap(context, data)
        val builder = NotificationBuilder(context, CHANNEL_ID).apply {
            this.contentIntent = pendingIntent
            this.contentTitle = NotificationBuilder.formatText(content.title)
            this.contentText = NotificationBuilder.formatText(content.body)
            this.setLargeIcon(if (bitmap != null) ModifierFactory.iconFromBitmap(bitmap) else null)
            this.baseNotification.icon = 2131230961
            this.setFlag(16, true)
            this.priority = 1
            // Without an image, the big-text style lets the expanded view show the full body.
            val style = if (bitmap == null) {
                BigTextStyle(0).apply {
                    this.bigContentTitle = NotificationBuilder.formatText(content.title)
                    this.bigText = NotificationBuilder.formatText(content.body)
                }
            } else {
                BigPictureNotificationStyle().apply {
                    this.bigContentTitle = NotificationBuilder.formatText(content.title)
                    this.summaryText = NotificationBuilder.formatText(content.body)
                    this.summarySet = true
                    this.setBigPicture(bitmap)
                    // Clearing the large icon keeps the expanded view to the big picture alone;
                    // the collapsed view still uses the icon set above.
                    this.clearLargeIcon()
                }
            }
            this.setStyle(style)
        }
        return builder.build()
    }

    suspend fun createPendingIntent(context: Context, data: Map<String, Any?>): PendingIntent {
        val intent: Intent
        // Typhoon formed and approach alerts open the radar screen; every other category opens the
        // browser on the payload's "url".
        if (category == NotificationCategory.TYPHOON_FORMED || category == NotificationCategory.TYPHOON_APPROACH) {
            intent = NotificationIntentDispatcher.buildIntentWithDefaults(context, category, null, LaunchTarget.TYPHOON_RADAR)
        } else {
            // The cast yields null when "url" is missing and throws if the value is not a String.
            val url = data["url"] as String?
            val array = DatabaseAction(url, 15.toByte())
            intent = NotificationIntentDispatcher.buildIntent(context, category, null, LaunchTarget.BROWSER, array)
        }
        // Request code 7 is shared by every typhoon alert, so FLAG_UPDATE_CURRENT makes the latest
        // alert's intent extras replace any earlier one's.
        return PendingIntent.getActivity(context, 7, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
    }

    companion object {
        const val CHANNEL_ID = "105typhoon"
    }
}
