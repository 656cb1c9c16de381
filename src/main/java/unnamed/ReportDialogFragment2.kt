/*
 * Shows a confirmation dialog for a report whose id and position come from the fragment arguments.
 * Confirming calls one of two view models, chosen by the position, then closes the dialog. With a
 * missing or empty id, the fragment dismisses itself and returns the base class's dialog instead.
 */
package unnamed

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle

class ReportDialogFragment2 : BaseDialogFragment() {

    private val reportViewModel by flowHolder<RadarViewModel>()
    private val positionViewModel by flowHolder<WeugcViewModel>()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val arguments = requireArguments()
        val reportId = arguments.getString("KEY_REPORT_ID")
        // Bundle.getInt gives 0 when the key is absent, so a missing position takes the
        // reportViewModel branch, not the -1 branch.
        val position = arguments.getInt("KEY_POSITION")

        if (reportId == null || reportId.length == 0) {
            dismiss();
            return super.onCreateDialog(savedInstanceState)
        }

        return AlertDialogBuilder(requireContext()).apply {
            setTitle(R.string.report_title)
            setMessage(R.string.report_message)
            setPositiveButton(R.string.report_confirm) { _: DialogInterface?, _: Int ->
                if (position != -1) {
                    reportViewModel.observeBangReason(reportId, position, arguments)
                } else {
                    positionViewModel.wipeUserPreference(reportId)
                }
                // The loss-tolerant dismiss avoids an exception if the host's state was already
                // saved when the button is pressed.
                dismissAllowingStateLoss()
            }
            setNegativeButton(R.string.cancel, null)
        }.create()
    }
}
