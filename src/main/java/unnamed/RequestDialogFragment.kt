package unnamed

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle

class RequestDialogFragment : BaseDialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        // Missing arguments fall back to empty strings rather than failing.
        val request = args.getString("KEY_REQUEST") ?: ""
        val builder = DialogBuilder(requireContext())
        builder.setTitle(args.getString("KEY_AREA_NAME") ?: "")
        builder.setMessage(2131886345)
        builder.setPositiveButton(2131887409) { _, _ ->
            resultHost().onRequestResult(resultOf("KEY_RESULT", true), request)
        }
        builder.setNegativeButton(2131886600) { _, _ -> }
        return builder.create()
    }

    /**
     * Cancelling reports a false result for the same request, so the host still gets an answer.
     */
    override fun onCancel(dialog: DialogInterface) {
        val request = requireArguments().getString("KEY_REQUEST") ?: ""
        resultHost().onRequestResult(resultOf("KEY_RESULT", false), request)
    }
}
