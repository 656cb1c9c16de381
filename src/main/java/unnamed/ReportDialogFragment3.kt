/*
 * Shows a confirmation dialog for reporting a user, built from the fragment's arguments. When the
 * user confirms, the user id, list position, report id and the whole arguments bundle are handed
 * to disableLookupTable.
 */
package unnamed

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.activityViewModels

class ReportDialogFragment3 : BaseDialogFragment() {
    private val userViewModel: RadarViewModel by activityViewModels()
    private val reportViewModel: WeugcViewModel by activityViewModels()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // requireArguments throws if the fragment was created without arguments, so callers must
        // always supply a bundle.
        return with(requireArguments()) {
            val userId = getString("KEY_USER_ID")
            val position = getInt("KEY_POSITION")
            // A missing report id becomes an empty string, while a missing user id is handled
            // separately below.
            val messageId = getString("KEY_REPORT_ID").orEmpty()

            // Without a user id there is nothing to report, so the fragment dismisses itself and
            // returns the base class's default dialog.
            if (userId.isNullOrEmpty()) {
                dismissDialog(false, false)
                return super.onCreateDialog(savedInstanceState)
            }

            AlertDialogBuilder(requireContext()).apply {
                setTitle(R.string.dialog_title_user_report)
                setMessage(R.string.dialog_message_user_report)
                // this@with passes the arguments bundle itself, not the builder, to the handler.
                setPositiveButton(R.string.button_positive_user_report) {
                        _: DialogInterface, _: Int ->
                    disableLookupTable(userId = userId, position, messageId, this@with)
                }
                setNegativeButton(R.string.btn_cancel, null)
            }.create()
        }
    }
}
