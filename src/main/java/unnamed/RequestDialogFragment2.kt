/*
 * A confirmation dialog that reports the user's answer as a boolean under "KEY_RESULT", sent to
 * the target listener with the request key read from the fragment arguments.
 */
package unnamed

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle

class RequestDialogFragment2 : BaseDialogFragment() {
    /**
     * A missing "KEY_REQUEST" argument gives an empty request key.
     */
    private val request get() = requireArguments().getString("KEY_REQUEST") ?: ""

    /**
     * Cancelling the dialog reports false.
     */
    override fun onCancel(dialog: DialogInterface) {
        targetListener().sendResult(BundleFactory.booleanBundle(name = "KEY_RESULT", value = false), requestKey = request)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The key is read once here, so the click lambda reuses it without reading the arguments
        // again.
        val request = request
        return DialogBuilder(requireContext())
            .apply {
                setTitle(R.string.remove_data_title)
                setMessage(R.string.file_not_exist_message)
                setPositiveButton(R.string.yes) { _, _ ->
                    targetListener().sendResult(BundleFactory.booleanBundle(name = "KEY_RESULT", value = true), requestKey = request)
                }
                // The no button sends nothing itself; only the yes button sends a result, and it
                // sends true.
                setNegativeButton(R.string.no) { _, _ -> }
            }.create()
    }
}
