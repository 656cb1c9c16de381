/*
 * Turns a push message's string map into a high-priority, expandable notification that opens a
 * browser intent when tapped. notify first asks createPendingIntent for the tap target and stops
 * silently when none comes back. buildNotification then takes the title and text from
 * NotificationText and an optional large icon from loadIcon, and notify posts the result under the
 * channel's name with id 11. Icon loading goes through Coil and suspends, so notify has to run
 * inside a coroutine.
 */
package unnamed

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.graphics.drawable.toBitmap
import coil.Coil
import coil.request.ImageRequest
import java.util.concurrent.CancellationException
import jp.co.weltalin.android.weather.app.NotificationIntentDispatcher
import jp.co.weltalin.android.weather.app.push.notifier.NotificationText
import notification.notifyIfPermitted

class HeatstrokeNotifier(val channel: NotificationCategory) : NotificationFactory {

    override suspend fun notify(context: Context, map: Map<String, String>, message: RawMessage) {
        // When the dispatcher returns no intent for this message, nothing is built or posted.
        val pendingIntent = createPendingIntent(context, message.areaId, map) ?: return
        val notification = buildNotification(context, map, pendingIntent)
        NotificationManagerCompat.from(context).notifyIfPermitted(context, channel.name, 11, notification)
    }

    suspend fun buildNotification(context: Context, map: Map<String, String>, pendingIntent: PendingIntent): Notification {
        val content = NotificationText.from(map)
        val icon = loadIcon(context, map)
        val builder = NotificationCompat.Builder(context, CHANNEL_ID)
        builder.setContentIntent(pendingIntent)
        val title = content.title
        val text = content.text
        builder.setContentTitle(title)
        builder.setContentText(text)
        var largeIcon: Bitmap? = null
        if (icon != null) {
            if (icon.width == icon.height) {
                largeIcon = icon
            } else {
                // Centre the icon on a transparent square canvas.
                val max = Math.max(icon.width, icon.height)
                // For a 120x80 icon, max is 120, left is 0 and top is 20, so the icon lands
                // vertically centred; an odd gap rounds down through integer division.
                val left = ((max - icon.width) / 2).toFloat()
                val top = ((max - icon.height) / 2).toFloat()
                val square = Bitmap.createBitmap(max, max, Bitmap.Config.ARGB_8888)
                Canvas(square).drawBitmap(icon, left, top, null)
                largeIcon = square
            }
        }
        // A null icon leaves no large icon, so the notification shows only the small one.
        builder.setLargeIcon(largeIcon)
        builder.setSmallIcon(2131230957)
        builder.setAutoCancel(true)
        builder.setPriority(NotificationCompat.PRIORITY_HIGH)
        val style = NotificationCompat.BigTextStyle()
        style.setBigContentTitle(content.title)
        // The same text goes into the expanded style, so the full message shows once the
        // notification is expanded.
        style.bigText(text)
        builder.setStyle(style)
        return builder.build()
    }

    suspend fun createPendingIntent(context: Context, id: String, map: Map<String, String>): PendingIntent? {
        val intent = NotificationIntentDispatcher.getBrowserIntent(context, channel, id, map["url"]) ?: return null
        // With FLAG_UPDATE_CURRENT and the fixed request code 11, a later message updates the
        // existing PendingIntent with its own extras instead of adding a second one.
        return PendingIntent.getActivity(context, 11, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
    }

    suspend fun loadIcon(context: Context, map: Map<String, String>): Bitmap? {
        val url = map["icon_url"]
        if (url.isNullOrEmpty()) {
            return null
        }
        // Any failure while loading but cancellation yields null, so the notification is still built,
        // just without a large icon.
        return runCatching {
            val request = ImageRequest.Builder(context)
                .allowHardware(false)
                .data(url)
                .build()
            val result = Coil.imageLoader(context).execute(request)
            result.drawable?.toBitmap()
        }.onFailure { if (it is CancellationException) throw it }.getOrNull()
    }

    companion object {
        const val CHANNEL_ID = "108heatstroke"
    }
}
