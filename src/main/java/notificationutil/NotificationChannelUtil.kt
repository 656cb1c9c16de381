package notificationutil

import androidx.core.app.NotificationManagerCompat

object NotificationChannelUtil {
    /** Whether the channel [channelId] shows its notifications (a channel not made yet counts as on: it is made so). */
    fun isEnabled(manager: NotificationManagerCompat, channelId: String): Boolean =
        manager.getNotificationChannel(channelId)?.importance != NotificationManagerCompat.IMPORTANCE_NONE
}
