/*
 * Two dialog fragments built from their arguments. ReportDialogFragment reads a report id, a user
 * id, a position and a timeline flag. It then inflates a layout with three text views and gives
 * each view a click listener that holds this fragment. If either id is missing or empty, it
 * dismisses and returns the base dialog. The nested ConfirmDialog builds an alert whose positive
 * button passes the report id, the position and the full arguments to ReportConfirmListener, and
 * it dismisses itself when the report id is missing or empty.
 */
package unnamed

import android.app.Dialog
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import android.content.DialogInterface

class ReportDialogFragment : ClearableController() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        val td = args.getString("KEY_REPORT_ID")
        val id = args.getString("KEY_USER_ID")
        val order = args.getInt("KEY_POSITION")

        // Both ids must be non-empty. Otherwise a dismiss is requested, but a base dialog is still
        // returned because onCreateDialog must return a non-null Dialog.
        if (td.isNullOrEmpty() || id.isNullOrEmpty()) {
            dismiss()
            return super.onCreateDialog(savedInstanceState)
        }
        val fromTimeline = args.getBoolean("KEY_FROM_TIMELINE")
        val activity = this.requireActivity()
        val inflater = this.layoutInflater
        val inflate = inflater.inflate(R.layout.report_dialog, null, false)

        // Views are looked up in the order title, message, block button, and the first one that is
        // missing is passed to R3LoginHelper.fail together with its resource name.
        val reportDialogTitle = ViewBindings.findChildViewById<TextView>(inflate, R.id.report_dialog_title)
        if (reportDialogTitle != null) {
            val reportDialogMessage = ViewBindings.findChildViewById<TextView>(inflate, R.id.report_dialog_message)
            if (reportDialogMessage != null) {
                val blockUserButton = ViewBindings.findChildViewById<TextView>(inflate, R.id.block_user_button)
                if (blockUserButton != null) {
                    val root = inflate as LinearLayout

                    // The message view gets ReportClick, which carries the user id, while the
                    // title view gets ReportAction, which does not.
                    reportDialogMessage.setOnClickListener(
                        ReportClick(activity, order, td, id, fromTimeline, dialog = this)
                    )
                    blockUserButton.setOnClickListener(
                        BlockUserClickListener(activity, dialog = this, requestType = 1)
                    )
                    reportDialogTitle.setOnClickListener(
                        ReportAction(activity, order, td, fromTimeline, dialog = this)
                    )

                    // The base dialog is created first and then given the inflated root as its
                    // content.
                    val dialog = super.onCreateDialog(savedInstanceState)
                    dialog.setContentView(root)
                    return dialog
                } else {
                    R3LoginHelper.fail("Missing required view with ID: ".concat(inflate.resources.getResourceName(R.id.block_user_button)))
                }
            } else {
                R3LoginHelper.fail("Missing required view with ID: ".concat(inflate.resources.getResourceName(R.id.report_dialog_message)))
            }
        } else {
            R3LoginHelper.fail("Missing required view with ID: ".concat(inflate.resources.getResourceName(R.id.report_dialog_title)))
        }
        return null!!
    }

    /**
     * Each view model is resolved lazily from three ReportDialogVmProvider instances, which differ
     * only by their byte tag.
     */
    class ConfirmDialog : BaseDialogFragment() {

        val viewModel: HostViewModel by defaultViewModelLazyProv(
            this,
            HostViewModel::class,
            ReportDialogVmProvider(this, 0.toByte()),
            ReportDialogVmProvider(this, 1.toByte()),
            ReportDialogVmProvider(this, 2.toByte())
        )
        val reportViewModel: ReportViewModel by defaultViewModelLazyProv(
            this,
            ReportViewModel::class,
            ReportDialogVmProvider(this, 3.toByte()),
            ReportDialogVmProvider(this, 4.toByte()),
            ReportDialogVmProvider(this, 5.toByte())
        )

        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            val activity = requireActivity()
            val requireArguments = requireArguments()
            val string = requireArguments.getString("KEY_REPORT_ID")
            val i = requireArguments.getInt("KEY_POSITION")
            // The alert is built only for a non-empty report id; its negative button has no
            // listener, so it only closes the dialog.
            if (string != null && string.isNotEmpty()) {
                val dialog = AlertDialogBuilder(activity)
                dialog.setTitle(R.string.mobfeedback_report_report_message)
                dialog.setPositiveButton(
                    R.string.mobfeedback_report_ok,
                    ReportConfirmListener(this, i, string, requireArguments)
                )
                dialog.setNegativeButton(R.string.mobfeedback_report_cancel, null as DialogInterface.OnClickListener?)
                return dialog.create()
            }
            // Here the dialog is dismissed through dismissInternal, yet a base dialog is still
            // returned.
            dismissInternal(false, false)
            return super.onCreateDialog(savedInstanceState)
        }

    }
}
