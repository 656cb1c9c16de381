/*
 * Builds the notice dialog with a title, a message, a positive button handled by
 * ActionClickListener4 (this fragment, mode byte 5) and a negative button with no listener.
 */
package unnamed

import android.app.Dialog
import android.os.Bundle

class ConfirmDialogFragment : BaseDialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialogBuilder(requireContext()).let { notice ->
            notice.setTitle(R.string.dialog_notice_title)
            notice.setMessage(R.string.dialog_notice_message)
            notice.setPositiveButton(
                R.string.dialog_notice_positive,
                ActionClickListener4(this, 5.toByte())
            )
            notice.setNegativeButton(R.string.dialog_notice_negative, null)
            notice.create()
        }
    }
}
