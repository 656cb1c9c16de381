/*
 * Turns a push payload map into a shown notification. notify first builds a PendingIntent from the
 * map's scheme or url entry. It then builds the notification from the map's text and optional
 * image, and posts it through notifyIfPermitted with the category's name and the number 4. The
 * content intent opens a scheme target only when the scheme link has scheme yjweather and one of
 * the supported hosts. Any other link falls back to a web target that carries the url entry, which
 * may be null.
 */
package unnamed

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.net.Uri
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import jp.co.weltalin.android.weather.app.NotificationIntentDispatcher
import jp.co.weltalin.android.weather.app.push.notifier.NotificationImage
import jp.co.weltalin.android.weather.app.push.notifier.NotificationText
import jp.co.weltalin.android.weather.type1.R
import notification.notifyIfPermitted

class WeatherNotificationHandler(val type: NotificationCategory) : NotificationFactory {
    override suspend fun notify(
        context: Context,
        map: Map<String, String>,
        rawMessage: RawMessage,
    ) {
        val pendingIntent = createContentIntent(context, map)
        val notification = buildNotification(context, map, pendingIntent)

        NotificationManagerCompat.from(context).notifyIfPermitted(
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
        val message = NotificationText.from(map)
        // imageBitmap may be null; it is passed to setLargeIcon as it is and decides which style
        // is used below.
        val imageBitmap = NotificationImage.load(context, map)
        val builder = NotificationCompat.Builder(context, CHANNEL_ID)
        builder.setContentIntent(pendingIntent)
        val title = message.title
        val body = message.text
        // The same title and body show here and in the style below.
        builder.setContentTitle(title)
        builder.setContentText(body)

        builder.setLargeIcon(imageBitmap)
        builder.setSmallIcon(R.drawable.ic_status_radar_app_white)
        builder.setAutoCancel(true)
        builder.setPriority(NotificationCompat.PRIORITY_HIGH)
        val styleTitle = message.title
        val style: NotificationCompat.Style

        // With an image the picture style is used, otherwise the text style.
        if (imageBitmap != null) {
            val pictureStyle = NotificationCompat.BigPictureStyle()
            style = pictureStyle
            pictureStyle.setBigContentTitle(styleTitle)
            pictureStyle.setSummaryText(body)
            pictureStyle.bigPicture(imageBitmap)
            // Passing null hides the large icon when the notification is expanded, leaving only
            // the big picture.
            pictureStyle.bigLargeIcon(null as android.graphics.Bitmap?)
        } else {
            val textStyle = NotificationCompat.BigTextStyle()
            style = textStyle
            textStyle.setBigContentTitle(styleTitle)
            textStyle.bigText(body)
        }

        builder.setStyle(style)

        return builder.build()
    }

    suspend fun createContentIntent(context: Context, map: Map<String, String>): PendingIntent {
        val contains: Boolean
        val schemeLink = map["scheme"]
        // Example: a link with scheme yjweather and host detail takes the scheme path; host other,
        // an https link, a link with no host, or a missing or empty scheme entry takes the web
        // path.
        if (schemeLink != null && schemeLink.isNotEmpty()) {
            val uri = Uri.parse(schemeLink)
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
            NotificationIntentDispatcher.buildIntent(
                context,
                notificationChannelSpec,
                null,
                LaunchTarget.SCHEME,
            ) { it.putExtra("EXTRA_SCHEME", schemeLink) }
        } else {
            val url = map["url"]
            NotificationIntentDispatcher.buildIntent(
                context,
                notificationChannelSpec,
                null,
                LaunchTarget.WEB,
            ) { it.putExtra("EXTRA_WEB_URL", url) }
        }

        // The request code is fixed at 4 for every notification this handler builds.
        return PendingIntent.getActivity(
            context,
            4,
            intent,
            201326592
        )
    }

    /**
     * CHANNEL_ID is the channel passed to the builder; SUPPORTED_HOSTS lists the hosts accepted
     * for yjweather links in createContentIntent.
     */
    companion object {
        val CHANNEL_ID: String = "201notice"
        val SUPPORTED_HOSTS: Set<String> = setOf("detail", "zoomradar", "setting")
    }
}
