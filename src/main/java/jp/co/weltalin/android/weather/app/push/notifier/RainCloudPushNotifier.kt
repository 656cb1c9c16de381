/*
 * Builds and posts the rain-cloud push notification. notify takes the area from the raw message
 * and asks NotificationIntentDispatcher for a rain-radar intent. It wraps that intent in an
 * activity PendingIntent, builds the notification from the data map, and hands it to
 * notifyIfPermitted under the category's name. When no intent comes back, nothing is built or
 * posted. The expanded layout depends on whether NotificationImage.load yields a bitmap.
 */
package jp.co.weltalin.android.weather.app.push.notifier

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.graphics.Bitmap
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import jp.co.weltalin.android.weather.app.NotificationIntentDispatcher
import jp.co.weltalin.android.weather.app.notification.NotificationChannelInfo
import jp.co.weltalin.android.weather.type1.R
import notification.notifyIfPermitted
import unnamed.NotificationCategory
import unnamed.NotificationFactory
import unnamed.RawMessage

class RainCloudPushNotifier(
    private val payloadType: NotificationCategory
) : NotificationFactory {

    override suspend fun notify(
        context: Context,
        data: Map<String, String>,
        message: RawMessage
    ) {
        // The push area; "current" when it follows the device position.
        val locationId = message.areaId
        // The value 2 is also the PendingIntent request code in createPendingIntent, but it is
        // written there as a separate literal, so changing one leaves the other as it is.
        val requestCode = 2
        val pendingIntent = createPendingIntent(context, locationId) ?: return
        val notification = createNotification(context, data, pendingIntent)
        NotificationManagerCompat.from(context).notifyIfPermitted(context, payloadType.name, requestCode, notification)
    }

    internal suspend fun createNotification(
        context: Context,
        data: Map<String, String>,
        pendingIntent: PendingIntent
    ): Notification {
        val text = NotificationText.from(data)
        val image = NotificationImage.load(context, data)
        return NotificationCompat.Builder(context, channelId).apply {
            setContentIntent(pendingIntent)
            setContentTitle(text.title)
            setContentText(text.text)
            setLargeIcon(image)
            setSmallIcon(R.drawable.ic_notification_rain_cloud)
            setAutoCancel(true)
            setPriority(NotificationCompat.PRIORITY_HIGH)
            // With a bitmap, the expanded view shows the picture and puts the body in the summary
            // line. With null, it falls back to the full wrapped text.
            setStyle(if (image == null) {
                createTextStyle(text)
            } else {
                createImageStyle(text, image)
            })
        }.build()
    }

    private fun createTextStyle(text: NotificationText): NotificationCompat.BigTextStyle {
        return NotificationCompat.BigTextStyle()
            .setBigContentTitle(text.title)
            .bigText(text.text)
    }

    private fun createImageStyle(
        text: NotificationText,
        image: Bitmap
    ): NotificationCompat.BigPictureStyle {
        return NotificationCompat.BigPictureStyle()
            .setBigContentTitle(text.title)
            .setSummaryText(text.text)
            .bigLargeIcon(null as Bitmap?)
            .bigPicture(image)
    }

    internal suspend fun createPendingIntent(
        context: Context,
        locationId: String
    ): PendingIntent? {
        val intent = NotificationIntentDispatcher.getRainRadarIntent(
            context = context,
            categories = payloadType,
            areaId = locationId
        ) ?: return null
        return PendingIntent.getActivity(
            context,
            2,
            intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
    }

    companion object {
        @JvmField
        val channelId = NotificationChannelInfo.RAIN_CLOUD.id
    }
}
