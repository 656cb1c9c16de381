package jp.co.weltalin.android.weather.feature.permission.location

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import jp.co.weltalin.android.weather.type1.R

/** Tells that location is off for the app and leads to its page in the system settings (argument KEY_MESSAGE). */
class LocationPermissionOnSystemDialog : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setMessage(requireArguments().getInt("KEY_MESSAGE"))
            .setPositiveButton(R.string.dialog_button_open_settings) { _, _ ->
                startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", requireContext().packageName, null)))
            }
            .setNegativeButton(R.string.dialog_button_cancel, null)
            .create()

    companion object {
        const val TAG = "LocationPermissionOnSystemDialog"
    }
}
