package unnamed

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle

class ReportDialogFragment : BaseDialogFragment() {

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
        // getInt returns 0 when KEY_POSITION is absent.
        val i = requireArguments.getInt("KEY_POSITION")
        // Without a non-empty report id there is nothing to report. The fragment dismisses itself
        // but still returns the base dialog, because onCreateDialog must return a Dialog.
        if (string != null && string.isNotEmpty()) {
            val dialog = AlertDialogBuilder(activity)
            dialog.setTitle(R.string.mobfeedback_report_report_message)
            dialog.setPositiveButton(
                R.string.mobfeedback_report_ok,
                ReportConfirmListener(this, i, string, requireArguments)
            )
            // A null listener means Cancel only closes the dialog.
            dialog.setNegativeButton(R.string.mobfeedback_report_cancel, null as DialogInterface.OnClickListener?)
            return dialog.create()
        }
        dismissInternal(false, false)
        return super.onCreateDialog(savedInstanceState)
    }

}
