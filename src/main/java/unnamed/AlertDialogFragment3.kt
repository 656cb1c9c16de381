/*
 * Builds a dialog from resource ids: a title, a message and one negative button whose clicks go to
 * NegativeClickListener(6).
 */
package unnamed

import android.app.Dialog
import android.os.Bundle

class AlertDialogFragment3(): BaseDialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder: AlertDialogBuilder = AlertDialogBuilder(requireContext())
        builder.setTitle(2131887240)
        builder.setMessage(2131887239)
        builder.setNegativeButton(2131886901, NegativeClickListener(6))
        return builder.create()
    }
}
