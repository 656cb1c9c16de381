/*
 * Shows a data-loss confirmation dialog. Yes reports an empty bundle under requestKey().
 * Cancelling reports a new empty Bundle under the KEY_REQUEST argument.
 */
package unnamed

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle

class RequestCancelDialogFragment2 : BaseDialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialogBuilder(requireContext())
        builder.setTitle(R.string.triplikes_data_loss_check_title)
        builder.setMessage(R.string.triplikes_data_loss_check_message)
        builder.setPositiveButton(R.string.yes) { _, _ ->
            resultListener().onResult(Bundle.EMPTY, requestKey())
        }
        return builder.create()
    }

    override fun onCancel(dialog: DialogInterface) {
        // When the argument is missing, cancelling reports nothing.
        val requestKey = requireArguments().getString("KEY_REQUEST") ?: return
        resultListener().onResult(Bundle(), requestKey)
    }
}
