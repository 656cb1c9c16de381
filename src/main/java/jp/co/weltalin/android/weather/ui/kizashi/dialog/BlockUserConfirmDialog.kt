/*
 * Asks the user to confirm blocking the poster of a report: it reads a BlockPostReport from the
 * fragment arguments, logs the view with its OK and cancel identifiers, and on OK passes the
 * report to the activity-scoped KizashiViewModel. Both view models come from the host activity, so
 * the block request is handled outside this fragment.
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

/**
 * ユーザ非表示確認
 */
class BlockUserConfirmDialog : DialogFragment() {
    private val kizashiViewModel by activityViewModels<KizashiViewModel>()

    private val logger by activityViewModels<LoggerViewModel>()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // runCatching turns any exception, such as requireArguments failing on absent arguments,
        // into null, so bad input reaches the dismiss branch instead of crashing.
        val report = runCatching {
            BundleCompat.getParcelable(requireArguments(), "KEY_REPORT", BlockPostReport::class.java)
        }.getOrNull()
        // Without a report there is nothing to block, so the fragment dismisses itself but still
        // returns the base dialog because onCreateDialog must yield a Dialog.
        if (report == null) {
            dismiss()
            return super.onCreateDialog(savedInstanceState)
        }
        // Sends the view log with the dialog's buttons
        logger.sender.send(logger.params(), LoggerViewModel.BLOCK_USER_OK, LoggerViewModel.BLOCK_USER_CANCEL)

        val dialogBuilder = AlertDialog.Builder(requireContext())
        dialogBuilder.setTitle(R.string.kizashi_block_user_title)
        dialogBuilder.setMessage(R.string.kizashi_block_user_message)
        dialogBuilder.setPositiveButton(
            jp.co.weltalin.android.weather.feature.common.R.string.wr_ok,
        ) { _, _->
            kizashiViewModel.requestBlockUser(report)
        }
        dialogBuilder.setNegativeButton(
            jp.co.weltalin.android.weather.feature.common.R.string.wr_cancel,
        ) { _, _ ->
            dismiss()
        }

        return dialogBuilder.create()
    }
}
