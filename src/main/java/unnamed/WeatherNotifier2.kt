/*
 * Posts a weather notification from push data. It builds a PendingIntent to the detail screen for
 * the message's area and stops without notifying if none is available. Title and text come from
 * the data, and an optional weather_code icon becomes a square large-icon bitmap. The notification
 * goes through notifyIfPermitted with the category name as tag and id 1.
 */
package unnamed

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import jp.co.weltalin.android.weather.app.NotificationIntentDispatcher
import jp.co.weltalin.android.weather.app.push.notifier.NotificationText
import jp.co.weltalin.android.weather.type1.R
import notification.notifyIfPermitted

class WeatherNotifier2(@JvmField val type: NotificationCategory) : NotificationFactory {

    /**
     * 通知オブジェクトを生成する
     */
    override suspend fun notify(context: Context, data: Map<String, String>, remoteMessage: RawMessage) {
        // 通知ActionIntent
        val pendingIntent = buildPendingIntent(context, remoteMessage.areaId)
            ?: return

        val msg = NotificationText.from(data)

        // 天気アイコン
        val weatherIcon: Drawable? =
            data["weather_code"]?.toIntOrNull()?.let { code ->
                IconResourceTable.resolveIcon(code, -1, false)
                    .takeIf { it != -1 }
                    ?.let { res -> context.getDrawable(res) }
            }

        val builder = NotificationCompat.Builder(context, CHANNEL_ID).apply {
            setContentIntent(pendingIntent)
            setContentTitle(msg.title)
            setContentText(msg.text)

            var bitmap: Bitmap? = null
            weatherIcon?.let {
                val iconW = it.intrinsicWidth
                val iconH = it.intrinsicHeight
                // A square BitmapDrawable is used as it is; any other icon is centered on a square
                // canvas. For example, a 48×32 icon gives size 48 and offsetY 8, so it is drawn at
                // (0, 8)–(48, 40).
                if (it is BitmapDrawable && iconW == iconH) {
                    bitmap = it.bitmap
                } else {
                    // Draw the icon centered on a square bitmap, then restore its bounds
                    val bounds = it.bounds
                    val left = bounds.left
                    val top = bounds.top
                    val right = bounds.right
                    val bottom = bounds.bottom
                    val size = maxOf(iconW, iconH)
                    val offsetX = (size - iconW) / 2
                    val offsetY = (size - iconH) / 2
                    it.setBounds(offsetX, offsetY, iconW + offsetX, iconH + offsetY)
                    val square = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
                    it.draw(Canvas(square))
                    // setBounds changes the drawable itself, so its earlier bounds are put back
                    // after drawing.
                    it.setBounds(left, top, right, bottom)
                    bitmap = square
                }
            }
            setLargeIcon(bitmap)

            setSmallIcon(R.drawable.ic_notification_small)
            setColor(context.getColor(2131100836))
            setAutoCancel(true)
            setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            // BigTextStyle repeats the title and text so that long text shows in full when the
            // notification is expanded.
            val style = NotificationCompat.BigTextStyle()
                .setBigContentTitle(msg.title)
                .bigText(msg.text)
            setStyle(style)
        }

        // 通知
        NotificationManagerCompat.from(context).notifyIfPermitted(
            context,
            type.name,
            1,
            builder.build()
        )
    }

    /**
     * コンテキストからPendingIntentを生成する
     */
    suspend fun buildPendingIntent(context: Context, deeplinkUrl: String): PendingIntent? {
        // If there is no detail intent, there is no PendingIntent, and notify returns without
        // posting.
        val intent: Intent = NotificationIntentDispatcher.getDetailIntent(context, type, deeplinkUrl)
            ?: return null

        // The request code is always 1, so with FLAG_UPDATE_CURRENT a later matching intent
        // replaces the extras in the existing PendingIntent.
        return PendingIntent.getActivity(
            context,
            1,
            intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
    }

    companion object {
        /**
         * On API 26 and later, a channel with this id must already exist for the notification to
         * appear.
         */
        const val CHANNEL_ID = "101forecast"
    }
}
