package dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult

/**
 * Tells why some areas checked for deletion stay (KEY_MESSAGE); closing it answers the caller's
 * KEY_REQUEST.
 */
class DeleteConfirmDialog : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setMessage(requireArguments().getString("KEY_MESSAGE"))
            .setPositiveButton(android.R.string.ok) { _, _ -> answer() }
            .create()

    override fun onCancel(dialog: android.content.DialogInterface) {
        super.onCancel(dialog)
        answer()
    }

    private fun answer() {
        setFragmentResult(requireArguments().getString("KEY_REQUEST").orEmpty(), Bundle())
    }
}
