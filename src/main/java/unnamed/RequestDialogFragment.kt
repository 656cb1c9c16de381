/*
 * Shows a confirmation dialog titled with the area name and reports the user's choice to the
 * parent fragment manager under the KEY_REQUEST key. The positive button sends true in KEY_RESULT
 * and cancelling sends false. The negative button sends nothing.
 */
package unnamed

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment

class RequestDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        val request = args.getString("KEY_REQUEST") ?: ""
        val builder = AlertDialog.Builder(requireContext())
        builder.setTitle(args.getString("KEY_AREA_NAME") ?: "")
        builder.setMessage(2131886345)
        builder.setPositiveButton(2131887409) { _, _ ->
            parentFragmentManager.setFragmentResult(request, bundleOf("KEY_RESULT" to true))
        }
        builder.setNegativeButton(2131886600) { _, _ -> }
        return builder.create()
    }

    /**
     * A back press or a touch outside the dialog cancels it and lands here, but a button click
     * does not.
     */
    override fun onCancel(dialog: DialogInterface) {
        val request = requireArguments().getString("KEY_REQUEST") ?: ""
        parentFragmentManager.setFragmentResult(request, bundleOf("KEY_RESULT" to false))
    }
}
