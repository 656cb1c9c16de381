/*
 * Builds a confirmation dialog with a title, a message, an allow button and a negative button with
 * no listener. The view model is supplied through a flow-holder delegate built from three value
 * invokers.
 */
package unnamed

import android.app.Dialog
import android.os.Bundle

class ConfirmDialogFragment3 : BaseDialogFragment() {

    val viewModel: RadarViewModel by CoreUtils.createFlowHolder(
        this,
        RadarViewModel::class,
        ValueInvoker(this, 0),
        ValueInvoker(this, 1),
        ValueInvoker(this, 2),
    )

    override fun onCreateDialog(bundle: Bundle?): Dialog {
        val u = AlertDialogBuilder(requireActivity())
        u.setTitle(R.string.kidsmode_radar_permit_dialog_title)
        u.setMessage(R.string.kidsmode_radar_permit_dialog_message)
        // Only the positive button reacts to a click, through DialogClickListener with selector 3.
        u.setPositiveButton(R.string.kidsmode_radar_permit_dialog_button_allow, DialogClickListener(this, 3))
        u.setNegativeButton(2131886895, null)
        return u.create()
    }
}
