/*
 * Shows the heatstroke push notification. notify first gets a new key and builds a PendingIntent
 * through NotificationIntentDispatcher, using the key, the payload type and the payload's "url"
 * entry. It then builds the notification and posts it through notifySafely. createNotification
 * takes the title and body from NotificationText and the large icon from loadIcon, which downloads
 * the payload's "icon_url" with Coil. A missing intent stops everything before any work on the
 * notification, while a missing or failed icon only leaves out the large icon.
 */
package jp.co.weltalin.android.weather.app.push.notifier

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.annotation.VisibleForTesting
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.graphics.drawable.toBitmapOrNull
import coil.imageLoader
import coil.request.ImageRequest
import jp.co.weltalin.android.weather.app.NotificationIntentDispatcher
import jp.co.weltalin.android.weather.app.notification.NotificationChannelInfo
import jp.co.weltalin.android.weather.app.push.PushPayloadType
import jp.co.weltalin.android.weather.app.push.configuration.PushConfigurations
import jp.co.weltalin.android.weather.type1.R
import notifications.notifySafely
import kotlin.coroutines.cancellation.CancellationException

/**
 * @property[payloadType] プッシュ通知のペイロードタイプです。
 */
class HeatstrokePushNotifier(
    private val payloadType: PushPayloadType
) : PushNotifier {

    /**
     * @suppress
     */
    companion object {
        /**
         * The notification is built on this channel, which comes from the heatstroke entry of
         * NotificationChannelInfo.
         */
        private val channelId = NotificationChannelInfo.HEATSTROKE.id
    }

    override suspend fun notify(context: Context, data: Map<String, String>) {
        val key = PushConfigurations.generateKey()
        // When the dispatcher yields no intent, notify returns here, so no icon is downloaded and
        // nothing is posted.
        val pendingIntent = createPendingIntent(context, key, data) ?: return
        val notification = createNotification(context, data, pendingIntent)

        with(NotificationManagerCompat.from(context)) {
            // The payload type name and the fixed number 11 go to notifySafely; 11 is also the
            // PendingIntent request code below.
            notifySafely(
                context,
                payloadType.name,
                11,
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

        val largeBitmap = loadIcon(context, data)

        return NotificationCompat.Builder(context, channelId)
            .setContentIntent(pendingIntent)
            .setContentTitle(text.title)
            .setContentText(text.body)
            .setLargeIcon(
                if (largeBitmap != null) {
                    // 正方形でない画像は透明な余白を付けて中央寄せの正方形にする
                    if (largeBitmap.width != largeBitmap.height) {
                        // The square takes the longer side. For a 120x80 image, size is 120, left
                        // is 0 and top is (120-80)/2 = 20, so 20 transparent rows sit above and
                        // below. With an odd difference such as 121x80, integer division gives top
                        // 20, which leaves the extra row at the bottom.
                        val size = maxOf(largeBitmap.width, largeBitmap.height)
                        val left = ((size - largeBitmap.width) / 2).toFloat()
                        val top = ((size - largeBitmap.height) / 2).toFloat()
                        // A new ARGB_8888 bitmap starts fully transparent, so the padding around
                        // the drawn icon stays see-through.
                        val newBitmap = Bitmap.createBitmap(
                            size,
                            size,
                            Bitmap.Config.ARGB_8888
                        )
                        val canvas = Canvas(newBitmap)
                        canvas.drawBitmap(largeBitmap, left, top, null)
                        newBitmap
                    } else {
                        largeBitmap
                    }
                } else {
                    null
                }
            )
            .setSmallIcon(R.drawable.ic_notification)
            .setAutoCancel(true)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .setStyle(
                NotificationCompat.BigTextStyle()
                    .setBigContentTitle(text.title)
                    .bigText(text.body)
            )
            .build()
    }

    /**
     * 通知のイベントハンドリングのための [PendingIntent] を作成します。
     *
     * @param[context] [Context] です。
     * @return 作成した [PendingIntent] を返します。 `null` を返す場合は、インテントの作成に失敗しました。
     */
    internal suspend fun createPendingIntent(
        context: Context,
        key: String,
        data: Map<String, String>
    ): PendingIntent? {
        val intent = NotificationIntentDispatcher
            .dispatch(
                context,
                payloadType,
                key,
                data["url"]
            ) ?: return null
        // Because the request code 11 is fixed and FLAG_UPDATE_CURRENT is set, a later heatstroke
        // push replaces the extras of a matching existing PendingIntent. FLAG_IMMUTABLE stops
        // other apps from changing the intent.
        return PendingIntent.getActivity(
            context,
            11,
            intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
    }

    internal suspend fun loadIcon(context: Context, data: Map<String, String>): Bitmap? {
        val iconUrl = data["icon_url"]
        // A null URL and an empty URL both mean no large icon, and no request is made.
        if (iconUrl.isNullOrEmpty()) {
            return null
        }

        return try {
            // allowHardware(false) asks Coil for a software bitmap, which createNotification needs
            // when it draws a non-square icon onto a Canvas.
            val request = ImageRequest.Builder(context)
                .allowHardware(false)
                .data(iconUrl)
                .build()

            val imageLoader = context.imageLoader
            imageLoader.execute(request).drawable?.toBitmapOrNull()
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the calling coroutine still stops. Every other failure
            // gives null, so the notification is shown without a large icon.
            throw e
        } catch (e: Throwable) {
            null
        }
    }
}
