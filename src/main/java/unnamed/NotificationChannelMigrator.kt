package unnamed

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import javax.inject.Inject
import jp.co.weltalin.android.weather.app.notification.NotificationChannelInfo

/** Brings the app's notification channels to the current set: creates each one, deletes those of older versions. */
class NotificationChannelMigrator @Inject constructor(private val context: Context) {

    fun runCleanup() {
        NotificationChannelInfo.createNotificationChannel(context)
        val manager = NotificationManagerCompat.from(context)
        val current = NotificationChannelInfo.entries.map { it.id }.toSet()
        manager.notificationChannelsCompat.filter { it.id !in current }.forEach { manager.deleteNotificationChannel(it.id) }
    }
}
