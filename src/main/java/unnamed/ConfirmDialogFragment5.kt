/*
 * Builds a two-button alert dialog from string resources. The positive button's listener is bound
 * to this fragment; the negative button's listener stands alone.
 */
package unnamed

import android.app.Dialog
import android.os.Bundle

class ConfirmDialogFragment5 : BaseDialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialogBuilder(requireActivity())
        builder.setTitle(2131886919)
        builder.setMessage(2131886918)
        builder.setPositiveButton(2131886903, SettingsClickListener(this, 1.toByte()))
        builder.setNegativeButton(2131886895, NegativeClickListener(1.toByte()))
        return builder.create()
    }
}
