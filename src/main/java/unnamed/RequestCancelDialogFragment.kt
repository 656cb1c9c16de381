/*
 * Shows an alert with a single positive button handled by ActionClickListener4 selector 7;
 * cancelling sends an empty Bundle to the parent under the request key from arguments.
 */
package unnamed

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle

class RequestCancelDialogFragment : BaseDialogFragment() {
    override fun onCreateDialog(bundle: Bundle?): Dialog {
        val builder = AlertDialogBuilder(this.requireContext())
        builder.setTitle(2131887011)
        builder.setMessage(2131887010)
        builder.setPositiveButton(2131886901, ActionClickListener4(this, 7.toByte()))
        return builder.create()
    }

    override fun onCancel(di: DialogInterface) {
        // Without a KEY_REQUEST string, cancelling sends no result.
        val string = this.requireArguments().getString("KEY_REQUEST") ?: return
        parentManager().sendResult(Bundle(), string)
    }
}
