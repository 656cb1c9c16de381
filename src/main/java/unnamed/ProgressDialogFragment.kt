/*
 * Shows a dialog that cannot be cancelled and holds only a white indeterminate spinner on a
 * transparent window background, dismissing itself when rebuilt from saved state.
 */
package unnamed

import android.app.AlertDialog
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.widget.ProgressBar

class ProgressDialogFragment : BaseDialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // A restored instance dismisses itself instead of showing the spinner again.
        if (savedInstanceState != null) {
            dismissInternal(false, false)
        }

        // Without a host activity no builder can be made, so an IllegalStateException is thrown.
        hostActivity()?.let { activity ->
            setCancelable(false)
            val progressBar = ProgressBar(hostContext()).apply {
                indeterminateTintList =
                    android.content.res.ColorStateList.valueOf(Color.WHITE)
            }
            val builder = AlertDialog.Builder(activity).apply {
                setView(progressBar)
            }
            return builder.create().apply {
                window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
        } ?: throw IllegalStateException("Activity cannot be null")
    }
}
