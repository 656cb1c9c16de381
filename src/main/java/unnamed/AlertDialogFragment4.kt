/*
 * Builds a one-button alert dialog from string resources, whose OK button is given no click
 * listener.
 */
package unnamed

import android.app.Dialog
import android.os.Bundle

class AlertDialogFragment4 : BaseDialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val u=AlertDialogBuilder(requireContext())
        u.setTitle(R.string.association_email_page_title)
        u.setMessage(R.string.deactivated_title)
        u.setPositiveButton(R.string.ok, null)
        return u.create()
    }
}
