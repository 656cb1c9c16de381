/*
 * Builds an alert whose message resource id comes from the KEY_MESSAGE argument; the positive
 * button goes to ActionClickListener4 with selector 11.
 */
package unnamed

import android.app.Dialog
import android.os.Bundle

class MessageDialogFragment2 : BaseDialogFragment() {
    override fun onCreateDialog(bundle: Bundle?): Dialog {
        val builder = AlertDialogBuilder(this.requireContext())
        builder.setTitle(2131886939)
        builder.setMessage(this.requireArguments().getInt("KEY_MESSAGE"))
        builder.setPositiveButton(2131886903, ActionClickListener4(this, 11.toByte()))
        builder.setNegativeButton(2131886895, null)
        return builder.create()
    }
}
