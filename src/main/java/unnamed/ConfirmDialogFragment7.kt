/*
 * Shows a confirm dialog for the AlertData held by the activity-scoped view model, or dismisses at
 * once when there is none.
 */
package unnamed

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.activityViewModels

internal class ConfirmDialogFragment7 : BaseDialogFragment() {

    private val viewModel by activityViewModels<ViewModelHolder>()
    /**
     * Set only while a dialog built from data is up, so cancel and dismiss act on the data this
     * dialog showed.
     */
    private var confirmData: AlertData? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val data = viewModel.confirmData
        if (data == null) {
            dismiss()
            return super.onCreateDialog(savedInstanceState)
        }
        confirmData = data
        return getString(2131886304, data.message as String).let {
            AlertDialogBuilder(requireContext()).apply {
                setTitle(2131886305)
                setMessage(it)
                setPositiveButton(2131886302, AlertDataClickListener(data, 9))
                setNegativeButton(2131886303, ButtonClickListener(5))
            }
        }.create()
    }

    override fun onCancel(dialog: DialogInterface) {
        confirmData?.confirm(false)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        viewModel.apply {
            // Inside apply, confirmData is the view model's own field. It is passed to updateState
            // only while it is still the same object this dialog showed.
            if (confirmData === this@ConfirmDialogFragment7.confirmData) {
                updateState(confirmData)
            }
        }
        confirmData = null
    }
}
