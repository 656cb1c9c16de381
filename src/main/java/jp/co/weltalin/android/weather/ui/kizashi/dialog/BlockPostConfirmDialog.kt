/*
 * Shows a confirmation dialog for blocking a post: it reads a BlockPostReport from the arguments
 * and, if one is found, logs the show and offers OK, which hands the report to the activity-scoped
 * KizashiViewModel.
 */
package jp.co.weltalin.android.weather.ui.kizashi.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.BundleCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import jp.co.weltalin.android.weather.log.logger.LoggerViewModel
import jp.co.weltalin.android.weather.type1.R
import jp.co.weltalin.android.weather.ui.kizashi.KizashiViewModel
import model.BlockPostReport

class BlockPostConfirmDialog : DialogFragment() {
    private val viewModel: KizashiViewModel by activityViewModels()

    private val logger: LoggerViewModel by activityViewModels()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Throws if the fragment was created without an arguments bundle.
        val args = requireArguments()
        // runCatching turns any failure reading "KEY_REPORT" into null, so a bad report takes the
        // dismiss path instead of crashing.
        val report = runCatching { BundleCompat.getParcelable(args, "KEY_REPORT", BlockPostReport::class.java) }.getOrNull()
        if (report != null) {
            with(logger) {
                sender.send(params(), LoggerViewModel.BLOCK_POST_SHOW, LoggerViewModel.BLOCK_POST_TAP)
            }
            return AlertDialog.Builder(requireContext())
                .setTitle(R.string.kizashi_block_post_title)
                .setMessage(R.string.kizashi_block_post_message)
                .setPositiveButton(jp.co.weltalin.android.weather.feature.common.R.string.wr_ok) { _, _ ->
                    viewModel.blockPost(report)
                }
                .setNegativeButton(jp.co.weltalin.android.weather.feature.common.R.string.wr_cancel) { _, _ -> }
                .create()
        } else {
            dismiss()
        }
        // Reached only after dismiss, so a plain Dialog is still returned.
        return super.onCreateDialog(savedInstanceState)
    }
}
