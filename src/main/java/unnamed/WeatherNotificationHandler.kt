package unnamed

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.net.Uri
import jp.co.weltalin.android.weather.app.NotificationIntentDispatcher

class WeatherNotificationHandler(val type: NotificationChannelSpec) : NotificationHandler {
    override suspend fun handle(
        context: Context,
        map: Map<String, String>,
        rawMessage: RawMessage,
    ) {
        // The content intent is built first because buildNotification sets it on the builder.
        val pendingIntent = createContentIntent(context, map)
        val notification = buildNotification(context, map, pendingIntent)

        val notificationSender = NotificationSender(context)
        UiUtils.postNotification(
            notificationSender,
            context,
            type.name,
            4,
            notification
        )
    }

    suspend fun buildNotification(
        context: Context,
        map: Map<String, String>,
        pendingIntent: PendingIntent,
    ): Notification {
        val message = MapParser.parse(map)
        val imageLoader = DefaultContextKey.shared
        val imageBitmap = imageLoader.loadImageBitmap(context, map)
        val builder = NotificationBuilder(context, CHANNEL_ID)
        builder.contentIntent = pendingIntent
        val title = message.title
        val body = message.body
        // Title and body are passed through the length limit before use, both here and in the
        // style below.
        builder.contentTitle = NotificationBuilder.limitCharSequenceLength(title)
        builder.contentText = NotificationBuilder.limitCharSequenceLength(body)

        // The large icon is set only when an image was loaded.
        builder.setLargeIcon(if (imageBitmap != null) IconFactory.fromBitmap(imageBitmap) else null)
        builder.notification.icon = R.drawable.ic_status_radar_app_white
        builder.setFlag(16, true)
        builder.priority = 1
        val styleTitle = message.title
        val style: NotificationStyle

        // With an image the picture style is used, otherwise the text style.
        if (imageBitmap != null) {
            val pictureStyle = BigPictureNotificationStyle()
            style = pictureStyle
            style.bigContentTitle = NotificationBuilder.limitCharSequenceLength(styleTitle)
            style.summaryText = NotificationBuilder.limitCharSequenceLength(body)
            style.summaryTextSet = true
            pictureStyle.bigPicture(imageBitmap)
            // The large icon is cleared from the expanded picture view.
            pictureStyle.clearBigLargeIcon()
        } else {
            val textStyle = BigTextStyle(0)
            style = textStyle
            style.bigContentTitle = NotificationBuilder.limitCharSequenceLength(styleTitle)
            textStyle.bigText = NotificationBuilder.limitCharSequenceLength(body)
        }

        builder.setStyle(style)

        val notification = builder.build()
        return notification
    }

    suspend fun createContentIntent(context: Context, map: Map<String, String>): PendingIntent {
        val contains: Boolean
        // The scheme link is used only when it is non-empty, its scheme is "yjweather" and its
        // host is in SUPPORTED_HOSTS. Otherwise the "url" entry is used, even if it is absent.
        val s = map["scheme"]
        if (s != null && s.isNotEmpty()) {
            val uri = Uri.parse(s)
            if (uri.scheme == "yjweather") {
                contains = SUPPORTED_HOSTS.contains(uri.host)
            } else {
                contains = false
            }
        } else {
            contains = false
        }

        val notificationChannelSpec = type

        val intent = if (contains) {
            val toastMessage = MarkedToastMessage(s, 13)
            NotificationIntentDispatcher.buildIntent(
                context,
                notificationChannelSpec,
                null,
                ZoomMode.SCHEME,
                toastMessage
            )
        } else {
            val u = map["url"]
            val browserUrl = MarkedToastMessage(u, 15)
            NotificationIntentDispatcher.buildIntent(
                context,
                notificationChannelSpec,
                null,
                ZoomMode.BROWSER,
                browserUrl
            )
        }

        // Every notification from this handler uses request code 4.
        return PendingIntent.getActivity(
            context,
            4,
            intent,
            201326592
        )
    }

    companion object {
        val CHANNEL_ID: String = "201notice"
        /**
         * Hosts accepted for "yjweather" links. Any other host falls back to the url entry.
         */
        val SUPPORTED_HOSTS: Set<String> = ArrayUtils.toSet(arrayOf("detail", "zoomradar", "setting"))
    }
}
