/*
 * Builds an alert about denied location settings that has a settings button and a negative button.
 * When the dialog is cancelled, it sends false under KEY_RESULT to the parent fragment manager,
 * using the request key from its arguments.
 */
package unnamed

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle

class RequestDialogFragment4 : BaseDialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()
        return AlertDialogBuilder(context).apply {
            setTitle(R.string.location_settings)
            setMessage(R.string.location_settings_denied)
            setPositiveButton(R.string.setting, FragmentClickListener(this@RequestDialogFragment4, 8))
            setNegativeButton(2131886936, NegativeClickListener(4))
        }.create()
    }

    override fun onCancel(dialog: DialogInterface) {
        // A missing or empty KEY_REQUEST sends no result at all.
        val requestKey = requireArguments().getString("KEY_REQUEST").orEmpty()
        if (requestKey.isNotEmpty()) {
            parentFragmentManager.sendResult(BundleFactory.create("KEY_RESULT", false), requestKey)
        }
    }
}
