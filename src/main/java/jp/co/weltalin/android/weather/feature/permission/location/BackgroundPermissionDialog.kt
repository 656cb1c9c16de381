package jp.co.weltalin.android.weather.feature.permission.location

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import jp.co.weltalin.android.weather.type1.R

/**
 * Explains why location is asked for "all the time" (title KEY_TITLE) before the system asks;
 * going on sends KEY_RESULT true to the fragment result KEY_REQUEST.
 */
class BackgroundPermissionDialog : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        val requestKey = args.getString("KEY_REQUEST").orEmpty()
        return AlertDialog.Builder(requireContext())
            .setTitle(args.getInt("KEY_TITLE"))
            .setMessage(R.string.wr_dialog_message_location_permission_background)
            .setPositiveButton(R.string.wr_dialog_button_location_permission_background) { _, _ ->
                parentFragmentManager.setFragmentResult(requestKey, bundleOf("KEY_RESULT" to true))
            }
            .setNegativeButton(R.string.dialog_button_cancel, null)
            .create()
    }
}
