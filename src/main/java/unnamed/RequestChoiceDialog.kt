/*
 * Shows a titled list dialog with two text choices; a tap goes to DialogClickDispatcher together
 * with the request key from the arguments, or an empty key when it is absent.
 */
package unnamed

import android.app.Dialog
import android.os.Bundle
import android.widget.ArrayAdapter

class RequestChoiceDialog : BaseDialogFragment() {

    override fun onCreateDialog(bundle: Bundle?): Dialog {
        val context = requireContext()
        val string = requireArguments().getString("KEY_REQUEST")
        val requestKey = string ?: ""
        val builder = AlertDialogBuilder(context)
        builder.setTitle(2131887228)
        builder.setAdapter(
            ArrayAdapter<String>(context, 2131494254, arrayOf(getString(2131887233), getString(2131887221))),
            DialogClickDispatcher(this, requestKey, 4.toByte())
        )
        return builder.create()
    }
}
