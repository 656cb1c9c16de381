/*
 * Builds a plain alert dialog on the host activity with a title, a message and a positive button
 * that has no click listener.
 */
package unnamed

import android.app.Dialog
import android.os.Bundle

class AlertDialogFragment2 : BaseDialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val g = requireActivity()
        val u = AlertDialogBuilder(g)
        u.setTitle(2131887218)
        u.setMessage(2131887217)
        u.setPositiveButton(2131886901, null)
        return u.create()
    }
}
