/*
 * Shows the heavy rain risk push notification. It first gets a key and builds a PendingIntent,
 * then builds the notification and posts it through notifySafely with the payload type name and
 * the number 8. Unlike a dispatch that passes a URL, this one uses only the key and payload type.
 * The bitmap from NotificationImage decides how the notification expands: with a bitmap it expands
 * to a big picture, and without one it expands to long text.
 */
package jp.co.weltalin.android.weather.app.push.notifier

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.graphics.Bitmap
import androidx.annotation.VisibleForTesting
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import jp.co.weltalin.android.weather.app.NotificationIntentDispatcher
import jp.co.weltalin.android.weather.app.notification.NotificationChannelInfo
import jp.co.weltalin.android.weather.app.push.PushPayloadType
import jp.co.weltalin.android.weather.app.push.configuration.PushConfigurations
import jp.co.weltalin.android.weather.type1.R
import jp.co.weltalin.android.weather.util.extension.resizeByXXXHDPI
import notifications.notifySafely

/**
 * @property[payloadType] プッシュ通知のペイロードタイプです。
 */
class HeavyRainRiskPushNotifier(
    private val payloadType: PushPayloadType
) : PushNotifier {

    /**
     * @suppress
     */
    companion object {
        private val channelId = NotificationChannelInfo.HEAVY_RAIN_RISK.id
    }

    override suspend fun notify(context: Context, data: Map<String, String>) {
        val key = PushConfigurations.generateKey()
        // A null intent ends notify here, before the image is loaded, so nothing is posted.
        val pendingIntent = createPendingIntent(context, key) ?: return
        val notification = createNotification(context, data, pendingIntent)

        with(NotificationManagerCompat.from(context)) {
            notifySafely(
                context,
                payloadType.name,
                8,
                notification
            )
        }
    }

    @VisibleForTesting
    internal suspend fun createNotification(
        context: Context,
        data: Map<String, String>,
        pendingIntent: PendingIntent
    ): Notification {
        val text = NotificationText.create(data)

        val largeBitmap = NotificationImage.load(context, data)

        return NotificationCompat.Builder(context, channelId)
            .setContentIntent(pendingIntent)
            .setContentTitle(text.title)
            .setContentText(text.body)
            .setLargeIcon(largeBitmap?.resizeByXXXHDPI())
            .setSmallIcon(R.drawable.ic_notification_rain_risk)
            .setAutoCancel(true)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .setStyle(
                if (largeBitmap != null) {
                    // In the big picture view, the body is shown as the summary text under the
                    // image.
                    NotificationCompat.BigPictureStyle()
                        .setBigContentTitle(text.title)
                        .setSummaryText(text.body)
                        .bigPicture(largeBitmap)
                        .bigLargeIcon(null as Bitmap?)
                } else {
                    // Without an image, a long body still expands as plain text under the title.
                    NotificationCompat.BigTextStyle()
                        .setBigContentTitle(text.title)
                        .bigText(text.body)
                }
            )
            .build()
    }

    /**
     * 通知のイベントハンドリングのための[PendingIntent]を作成します。
     *
     * @param[context] [Context] です。
     * @return 作成した [PendingIntent] を返します。`null` を返す場合は、インテントの作成に失敗しました。
     */
    internal suspend fun createPendingIntent(context: Context, key: String): PendingIntent? {
        val intent = NotificationIntentDispatcher.dispatch(
            context,
            payloadType,
            key
        ) ?: return null
        // Request code 8 with FLAG_UPDATE_CURRENT means a later push refreshes the extras of a
        // matching PendingIntent. The same 8 is passed to notifySafely in notify.
        return PendingIntent.getActivity(
            context,
            8,
            intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
    }
}
