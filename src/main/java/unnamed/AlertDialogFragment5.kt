/*
 * Builds a plain alert dialog on the hosting activity through AlertDialogBuilder, with a title, a
 * message and one positive button registered with no click listener.
 */
package unnamed

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle

internal class AlertDialogFragment5 : FragmentBase() {
    override fun onCreateDialog(bundle: Bundle?): Dialog {
        val activity = requireActivity()
        val builder = AlertDialogBuilder(activity)
        builder.setTitle(2131887213)
        builder.setMessage(2131887212)
        builder.setPositiveButton(2131886901, null as DialogInterface.OnClickListener?)
        return builder.create()
    }
}
