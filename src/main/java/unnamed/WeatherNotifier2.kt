package unnamed

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import jp.co.weltalin.android.weather.app.NotificationIntentDispatcher

class WeatherNotifier2(@JvmField val type: NotificationType) : NotificationFactory {

    /**
     * 通知オブジェクトを生成する
     */
    override suspend fun show(context: Context, data: Map<String, String>, remoteMessage: RawMessage) {
        // 通知ActionIntent
        val pendingIntent = buildPendingIntent(context, remoteMessage.link)
            ?: return

        // Without a pending intent no notification is shown, because show() has already returned.
        val msg = data.toNotificationMessage()

        // 天気アイコン
        val weatherIcon: Drawable? =
            data["weather_code"]?.toIntOrNull()?.let { code ->
                WeatherIconConversionTable.resolveIcon(code, -1, false)
                    .takeIf { it != -1 }
                    ?.let { res -> OmSdkHelper.getDrawableCompat(context, res) }
            }

        val builder = NotificationBuilder(context, CHANNEL_ID).apply {
            contentIntent = pendingIntent
            contentTitle = NotificationBuilder.limitLength(msg.title)
            contentText = NotificationBuilder.limitLength(msg.text)

            var bitmap: Bitmap? = null
            weatherIcon?.let {
                val iconW = it.intrinsicWidth
                val iconH = it.intrinsicHeight
                // A square BitmapDrawable is used directly. Any other drawable is drawn onto a
                // square bitmap.
                if (it is BitmapDrawable && iconW == iconH) {
                    bitmap = it.bitmap
                } else {
                    // Draw the icon centered on a square bitmap, then restore its bounds
                    val bounds = it.bounds
                    val left = bounds.left
                    val top = bounds.top
                    val right = bounds.right
                    val bottom = bounds.bottom
                    // For a 48x32 icon, size is 48 and offsetY is 8, so the bounds become (0, 8,
                    // 48, 40).
                    val size = maxOf(iconW, iconH)
                    val offsetX = (size - iconW) / 2
                    val offsetY = (size - iconH) / 2
                    it.setBounds(offsetX, offsetY, iconW + offsetX, iconH + offsetY)
                    val square = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
                    it.draw(Canvas(square))
                    it.setBounds(left, top, right, bottom)
                    bitmap = square
                }
            }
            setLargeIcon(bitmap)

            notification.icon = R.drawable.ic_notification_small
            color = context.getColor(2131100836)
            setFlag(Notification.FLAG_AUTO_CANCEL, true)
            visibility = 1
            val style = ExpandedTextStyle(0).apply {
                bigContentTitle = NotificationBuilder.limitLength(msg.title)
                bigText = NotificationBuilder.limitLength(msg.text)
            }
            setStyle(style)
        }

        // 通知
        UiUtils.postNotification(
            NotificationSender(context),
            context,
            type.name,
            1,
            builder.build()
        )
    }

    /**
     * コンテキストからPendingIntentを生成する
     */
    suspend fun buildPendingIntent(context: Context, deeplinkUrl: String?): PendingIntent? {
        val intent: Intent = NotificationIntentDispatcher.createIntent(context, type, deeplinkUrl)
            ?: return null

        // FLAG_UPDATE_CURRENT replaces the extras of a matching pending intent with request code
        // 1. FLAG_IMMUTABLE keeps receivers from altering the intent.
        return PendingIntent.getActivity(
            context,
            1,
            intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
    }

    companion object {
        const val CHANNEL_ID = "101forecast"
    }
}
