/*
 * Shows a delete confirmation for one report and, on the positive button, asks the activity-scoped
 * KizashiViewModel to delete it; creating the dialog also sends a log event.
 */
package jp.co.weltalin.android.weather.ui.kizashi.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import jp.co.weltalin.android.weather.log.logger.LoggerViewModel
import jp.co.weltalin.android.weather.type1.R
import jp.co.weltalin.android.weather.ui.kizashi.KizashiViewModel

class DeleteDialog : DialogFragment() {
    /**
     * Scoped to the host activity, so the deletion reaches the same view model the activity's
     * screens observe.
     */
    private val viewModel: KizashiViewModel by activityViewModels()

    private val logger: LoggerViewModel by activityViewModels()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val activity = requireActivity()
        // requireArguments throws if no bundle was set; a missing key yields an empty id.
        val reportId = requireArguments().getString("KEY_REPORT_ID").orEmpty()
        // Log the dialog view together with its delete and cancel links
        val params = logger.params()
        // onCreateDialog runs again when the dialog is recreated, so this event is sent each time.
        logger.sender.send(params, LoggerViewModel.LINK_DELETE, LoggerViewModel.LINK_CANCEL)
        return AlertDialog.Builder(activity)
            .setTitle(R.string.kizashi_delete_dialog_title)
            .setPositiveButton(R.string.kizashi_delete_dialog_delete) { _, _ ->
                viewModel.deleteReport(reportId)
            }
            .setNegativeButton(jp.co.weltalin.android.weather.feature.common.R.string.wr_cancel) { _, _ -> }
            .create()
    }
}
