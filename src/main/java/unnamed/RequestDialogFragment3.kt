/*
 * Builds a confirm dialog whose positive button passes the KEY_REQUEST argument to
 * RequestResultListener with code 5; the negative button has no listener.
 */
package unnamed

import android.app.Dialog
import android.os.Bundle

class RequestDialogFragment3 : BaseDialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // A missing argument becomes an empty string instead of failing.
        val request = requireArguments().getString("KEY_REQUEST") ?: ""
        return AlertDialogBuilder(requireContext()).run {
            setTitle(2131887232)
            setMessage(2131887230)
            setPositiveButton(
                2131887231,
                RequestResultListener(this@RequestDialogFragment3, request, 5),
            )
            setNegativeButton(2131887229, null)
            return@run create()
        }
    }
}
