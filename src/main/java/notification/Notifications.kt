package notification

import android.app.Notification
import android.content.Context
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.PermissionChecker
import java.util.concurrent.CancellationException

/**
 * From API 33 on, posting needs the runtime notification permission. If it is not granted (any
 * result other than 0), the call returns without posting and without reporting anything.
 */
fun NotificationManagerCompat.notifyIfPermitted(context: Context, tag: String, id: Int, notification: Notification) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
        && PermissionChecker.checkSelfPermission(context, "android.permission.POST_NOTIFICATIONS") != PermissionChecker.PERMISSION_GRANTED
    ) {
        return
    }
    try {
        notify(tag, id, notification)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        // The notification id, as text, is the detail attached to the report.
        Log.w("Notifications", id.toString(), e)
    }
}

/** Whether the channel [id] may show notifications (a channel not made yet counts as on). */
fun NotificationManagerCompat.isNotificationChannelEnabled(id: String): Boolean =
    getNotificationChannelCompat(id)?.importance != NotificationManagerCompat.IMPORTANCE_NONE
