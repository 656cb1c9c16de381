/*
 * Shows a bottom sheet offering three actions on a BlockPostReport read from the arguments, and
 * logs that these three action links were shown. The chosen action returns to the parent fragment
 * as a fragment result carrying the same report under "KEY_REPORT". The sheet must be added as a
 * child of a fragment, with the report in its arguments.
 */
package jp.co.weltalin.android.weather.ui.kizashi.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import jp.co.weltalin.android.weather.log.logger.LoggerViewModel
import jp.co.weltalin.android.weather.type1.databinding.DialogActionSelectBinding
import model.BlockPostReport

class ActionSelectDialog : BottomSheetDialogFragment() {

    /**
     * Scoped to the host activity, so fragments of that activity share this logger instance.
     */
    private val logger by activityViewModels<LoggerViewModel>()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val arguments = requireArguments()
        // runCatching turns any exception from reading the parcelable into null, so an unreadable
        // report takes the dismiss path.
        val report = runCatching {
            BundleCompat.getParcelable(arguments, "KEY_REPORT", BlockPostReport::class.java)
        }.getOrNull()
        // Without a report the sheet dismisses itself but still returns a plain dialog, because
        // onCreateDialog must return one.
        if (report == null) {
            dismiss()
        } else {
            logger.sender.send(
                logger.params(),
                LoggerViewModel.BLOCK_POST_LINK,
                LoggerViewModel.BLOCK_USER_LINK,
                LoggerViewModel.REPORT_LINK
            )
            // This throws if the sheet has no parent fragment; results go to that parent's
            // childFragmentManager so its listeners receive them.
            val parentFragment = requireParentFragment()
            val binding = DialogActionSelectBinding.inflate(layoutInflater)
            // Each action is handed to the parent fragment, then this sheet closes.
            binding.blockUser.setOnClickListener {
                parentFragment.childFragmentManager.setFragmentResult(
                    "REQUEST_BLOCK_USER",
                    bundleOf("KEY_REPORT" to report)
                )
                dismiss()
            }
            binding.blockPost.setOnClickListener {
                parentFragment.childFragmentManager.setFragmentResult(
                    "REQUEST_BLOCK_POST",
                    bundleOf("KEY_REPORT" to report)
                )
                dismiss()
            }
            binding.report.setOnClickListener {
                parentFragment.childFragmentManager.setFragmentResult(
                    "REQUEST_REPORT",
                    bundleOf("KEY_REPORT" to report)
                )
                dismiss()
            }
            // The layout is set on the dialog built by the superclass.
            return super.onCreateDialog(savedInstanceState).apply {
                setContentView(binding.root)
            }
        }
        return super.onCreateDialog(savedInstanceState)
    }
}
