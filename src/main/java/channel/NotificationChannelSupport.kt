package channel

import androidx.core.app.NotificationManagerCompat

object NotificationChannelSupport {
    /** Whether the channel [id] exists and the user left it on. */
    fun isEnabled(manager: NotificationManagerCompat, id: String): Boolean =
        manager.getNotificationChannelCompat(id)?.let { it.importance != NotificationManagerCompat.IMPORTANCE_NONE } ?: false
}
