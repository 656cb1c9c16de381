package settings

import android.content.Context
import android.content.Intent
import android.provider.Settings

/** Opens the system's notification settings of the app, or of one of its channels. */
object NotificationSettingsOpener {
    fun openAppSettings(context: Context) {
        context.startActivity(Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS).putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName))
    }

    fun openChannelSettings(context: Context, channelId: String) {
        context.startActivity(
            Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
                .putExtra(Settings.EXTRA_CHANNEL_ID, channelId)
        )
    }
}
