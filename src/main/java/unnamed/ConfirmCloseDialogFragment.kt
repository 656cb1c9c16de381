/*
 * Shows a yes/no dialog asking whether to save changes and reports the choice through
 * resultListener(), under a request key read from the arguments. A button press goes through
 * ConfirmCloseClickListener, and cancelling sends false under the same key.
 */
package unnamed

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle

class ConfirmCloseDialogFragment : BaseDialogFragment() {

    override fun onCreateDialog(bundle: Bundle?): Dialog {

        val ctx = requireActivity()
        val bundle = requireArguments()

        // A missing key becomes an empty request key instead of failing.
        val reqKey = bundle.getString("KEY_CONFIRMED_TO_CLOSE_REQUEST") ?: ""

        val builder = AlertDialogBuilder(ctx)
        builder.setTitle(R.string.save_changes)
        // Both buttons share one listener class; only the last argument differs, 0 for yes and 1
        // for no.
        builder.setPositiveButton(
            R.string.yes,
            ConfirmCloseClickListener(this, reqKey, 0)
        )
        builder.setNegativeButton(
            R.string.no,
            ConfirmCloseClickListener(this, reqKey, 1)
        )
        return builder.create()
    }

    override fun onCancel(dialog: DialogInterface) {
        val reqKey = requireArguments().getString("KEY_CONFIRMED_TO_CLOSE_REQUEST") ?: ""
        // Runs when the dialog is cancelled without a button, such as by a back press or an
        // outside tap, and reports false.
        resultListener().sendResult(createBoolBundle("KEY_CONFIRMED_TO_CLOSE_RESULT", false), reqKey)
    }
}
