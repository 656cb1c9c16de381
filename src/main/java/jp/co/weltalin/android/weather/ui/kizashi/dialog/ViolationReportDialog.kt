/*
 * Shows a dialog where the user picks one violation reason for a report, can add detail text, and
 * posts both to the activity's KizashiViewModel. onCreateDialog inflates the layout, wraps its
 * radio buttons in a ReasonGroup and logs an impression. Each reason change re-evaluates the post
 * button, which stays disabled while no reason is chosen. onStart sets the button's first state
 * because AlertDialog.getButton returns a button only once the dialog has been shown.
 */
package jp.co.weltalin.android.weather.ui.kizashi.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.util.SparseArray
import android.widget.RadioButton
import androidx.appcompat.app.AlertDialog
import androidx.core.util.forEach
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import jp.co.weltalin.android.weather.feature.common.R as CommonR
import jp.co.weltalin.android.weather.log.logger.LoggerViewModel
import jp.co.weltalin.android.weather.type1.R
import jp.co.weltalin.android.weather.type1.databinding.DialogKizashiViolationReportBinding
import jp.co.weltalin.android.weather.ui.kizashi.KizashiViewModel
import viewutil.viewBinding

class ViolationReportDialog : DialogFragment() {

    companion object {

        /**
         * Argument key for the id of the report being flagged, passed to violate on post.
         */
        const val KEY_REPORT_ID = "KEY_REPORT_ID"
    }

    private var binding: DialogKizashiViolationReportBinding by viewBinding()

    private var reasonGroup: ReasonGroup by viewBinding()

    private val viewModel: KizashiViewModel by activityViewModels()

    private val logger: LoggerViewModel by activityViewModels()

    /**
     * Does nothing while the dialog is not an AlertDialog or has no positive button yet.
     */
    fun updatePostButtonState() {
        (dialog as? AlertDialog)?.getButton(DialogInterface.BUTTON_POSITIVE)?.isEnabled = reasonGroup.selectedReason != 0
    }

    @SuppressLint("InflateParams")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val root = requireActivity().layoutInflater.inflate(R.layout.dialog_kizashi_violation_report, null, false)
        binding = DialogKizashiViolationReportBinding.bind(root)
        reasonGroup = ReasonGroup(binding) {
            updatePostButtonState()
        }

        logger.impViolationReport()
        val reportId = requireArguments().getString(KEY_REPORT_ID) ?: ""

        return AlertDialog.Builder(requireActivity()).apply {
            setTitle(R.string.kizashi_violation_dialog_title)
            setView(binding.root)
            setPositiveButton(R.string.kizashi_violation_dialog_post) { _, _ ->
                logger.tapViolationAlert()
                // Reason and detail are read at tap time, so they reflect the last selection and
                // edit.
                viewModel.violate(reportId, reasonGroup.selectedReason, binding.detail.text.toString())
            }
            setNegativeButton(CommonR.string.wr_cancel) { _, _ ->
                logger.tapViolationAlert(cancel = true)
            }
        }.create()
    }

    override fun onStart() {
        super.onStart()
        updatePostButtonState()
    }

    /**
     * Makes separate radio buttons behave as one exclusive group and reports each new selection
     * through the callback.
     */
    class ReasonGroup(
        binding: DialogKizashiViolationReportBinding,
        private val onReasonSelected: ReasonGroup.() -> Unit,
    ) {

        private val buttons = SparseArray<RadioButton>()

        /**
         * Zero means no reason chosen; registered codes are 1 to 6 and 99.
         */
        var selectedReason: Int = 0
            private set

        fun registerButton(reason: Int, button: RadioButton) {
            // Only the first button in registration order that starts checked is kept; with
            // reason2 and reason5 both pre-checked, selectedReason becomes 2 and reason5 is
            // unchecked.
            if (selectedReason != 0) button.isChecked = false
            else if (button.isChecked) selectedReason = reason
            buttons.append(reason, button)
            button.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    // Unchecking the others triggers their listeners with isChecked false, which
                    // are ignored.
                    buttons.forEach { id, b ->
                        if (id != reason) b.isChecked = false
                    }
                    selectedReason = reason
                    onReasonSelected()
                }
            }
        }

        /**
         * Placed after the field declarations so buttons and selectedReason are initialized before
         * registerButton uses them.
         */
        init {
            registerButton(1, binding.reason1)
            registerButton(2, binding.reason2)
            registerButton(3, binding.reason3)
            registerButton(4, binding.reason4)
            registerButton(5, binding.reason5)
            registerButton(6, binding.reason6)
            registerButton(99, binding.reason99)
        }
    }
}
