/*
 * Asks the user to confirm clearing all user blocks: creating the dialog logs a view with its two
 * button identifiers, and confirming asks the activity-scoped KizashiViewModel to restore all
 * posts. Unlike the block dialog, it reads no arguments.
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

class ClearBlockUserDialog: DialogFragment() {
    private val kizashiViewModel by activityViewModels<KizashiViewModel>()

    private val loggerViewModel by activityViewModels<LoggerViewModel>()

    /**
     * The view log is sent each time the dialog is created, so a recreated fragment logs again.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val logger = loggerViewModel
        // Sends the view log with the dialog's buttons
        logger.sender.send(
            logger.params(),
            LoggerViewModel.CLEAR_BLOCK_OK, LoggerViewModel.CLEAR_BLOCK_CANCEL,
        )

        val dialogBuilder = AlertDialog.Builder(requireContext())
        dialogBuilder.setTitle(R.string.kizashi_clear_block_user_title)
        dialogBuilder.setMessage(R.string.kizashi_clear_block_user_message)
        // The confirm button uses the dedicated clear-block label instead of the shared OK string,
        // and its only action is the view-model request.
        dialogBuilder.setPositiveButton(
            R.string.kizashi_clear_block_user,
        ) { _, _->
            kizashiViewModel.requestRestoreAllPosts()
        }
        dialogBuilder.setNegativeButton(
            jp.co.weltalin.android.weather.feature.common.R.string.wr_cancel,
        ) { _, _ ->
            dismiss()
        }

        return dialogBuilder.create()
    }
}
