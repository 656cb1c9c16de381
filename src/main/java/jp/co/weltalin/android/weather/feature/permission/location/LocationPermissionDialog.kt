package jp.co.weltalin.android.weather.feature.permission.location

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import jp.co.weltalin.android.weather.type1.R

/**
 * Asks for precise location once the system no longer shows its own prompt. The answer goes to the
 * fragment result KEY_REQUEST: true when the user goes to the system settings, false when the
 * approximate location is kept.
 */
class LocationPermissionDialog : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val requestKey = requireArguments().getString("KEY_REQUEST").orEmpty()
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.dialog_title_location_permission_fine)
            .setMessage(R.string.dialog_message_location_permission_fine)
            .setPositiveButton(R.string.dialog_button_open_settings) { _, _ ->
                parentFragmentManager.setFragmentResult(requestKey, bundleOf(KEY_RESULT to true))
                startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", requireContext().packageName, null)))
            }
            .setNegativeButton(R.string.dialog_button_cancel) { _, _ ->
                parentFragmentManager.setFragmentResult(requestKey, bundleOf(KEY_RESULT to false))
            }
            .create()
    }

    companion object {
        private const val KEY_RESULT = "KEY_RESULT"

        fun registerListener(activity: FragmentActivity, requestKey: String, listener: (Boolean) -> Unit) =
            activity.supportFragmentManager.setFragmentResultListener(requestKey, activity) { _, result -> listener(result.getBoolean(KEY_RESULT)) }

        fun registerListener(fragment: Fragment, requestKey: String, listener: (Boolean) -> Unit) =
            fragment.childFragmentManager.setFragmentResultListener(requestKey, fragment) { _, result -> listener(result.getBoolean(KEY_RESULT)) }
    }
}
