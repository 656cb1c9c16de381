package dialog

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import jp.co.weltalin.android.weather.type1.R

/**
 * Asks the user to turn the app's notifications (or the channel KEY_CHANNEL_ID when they are on)
 * on in the system's settings. The answer goes back to KEY_REQUEST as KEY_ENABLED: true when the
 * user opened the settings.
 */
class SystemNotificationSettingDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        val context = requireContext()
        return AlertDialog.Builder(context)
            .setMessage(args.getString("KEY_MESSAGE"))
            .setPositiveButton(R.string.dialog_system_notification_setting_open) { _, _ ->
                val intent = if (args.getBoolean("KEY_NOTIFICATIONS_ENABLED")) {
                    Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS).putExtra(Settings.EXTRA_CHANNEL_ID, args.getString("KEY_CHANNEL_ID"))
                } else {
                    Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                }
                startActivity(intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName))
                setFragmentResult(args.getString("KEY_REQUEST").orEmpty(), bundleOf(KEY_ENABLED to true))
            }
            .setNegativeButton(android.R.string.cancel) { _, _ ->
                setFragmentResult(args.getString("KEY_REQUEST").orEmpty(), bundleOf(KEY_ENABLED to false))
            }
            .create()
    }

    companion object {
        const val KEY_ENABLED = "KEY_ENABLED"
    }
}
