package unnamed

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.provider.Settings

class AlertDialogFragment : BaseDialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialogBuilder(requireContext()).apply {
            setTitle(R.string.dashboard_alert_dialog_title)
            setMessage(R.string.dashboard_alert_dialog_message)
            setPositiveButton(R.string.dashboard_alert_dialog_positive_button) {
                _, _ ->
                try {
                    // Opens the notification settings page for this app, identified by its package
                    // name.
                    val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS).apply {
                        putExtra(Settings.EXTRA_APP_PACKAGE, requireContext().packageName)
                    }
                    // If no activity handles this action, the exception is caught and the tap does
                    // nothing.
                    startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    // no settings screen to open
                }
            }
            // A null listener lets the negative button just dismiss the dialog.
            setNegativeButton(R.string.dashboard_alert_dialog_negative_button, null)
        }.create()
    }
}
