/*
 * Builds a confirmation alert from string resources. The positive button calls sendResult, while
 * the negative button is given no listener.
 */
package unnamed

import android.app.Dialog
import android.os.Bundle

class ConfirmDialogFragment : BaseDialogFragment() {

    override fun buildDialog(bundle: Bundle?): Dialog {
        return AlertDialogBuilder(hostContext()).apply {
            setTitle(2131887003)
            setMessage(2131887001)
            setPositiveButton(2131887002) { _, _ ->
                sendResult()
            }
            setNegativeButton(2131887000, null)
        }.create()
    }
}
