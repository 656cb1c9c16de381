/*
 * Builds the fragment's dialog from the release-notes and material-request strings, attaching
 * listeners to the ok and cancel labels.
 */
package unnamed

import android.app.Dialog
import android.os.Bundle

class ConfirmDialogFragment9 : BaseDialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return u13(Y()).apply {
            p(R.string.title_release_notes)
            k(R.string.msg_material_request)
            // The listener receives this fragment and the code 14.
            o(R.string.ok, ActionClickListener4(this@ConfirmDialogFragment9, 14))
            m(R.string.cancel, NegativeClickListener(7))
        }.d()
    }
}
