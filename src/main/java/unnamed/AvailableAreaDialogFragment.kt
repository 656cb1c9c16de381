/*
 * Builds a non-cancelable alert from an AlertConfig argument, using default strings when the title
 * or message is missing, and passes the dialog, the fragment and the config to DialogShowListener
 * for when it shows. Without that argument it returns a plain default dialog instead.
 */
package unnamed

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.webkit.URLUtil

class AvailableAreaDialogFragment : BaseDialogFragment() {
    override fun onCreateDialog(bundle: Bundle?): Dialog {
        // A missing arguments bundle or a missing key both give null here, which leads to the
        // fallback dialog at the end.
        val config = arguments?.getParcelable<AlertConfig>("yrequiredcondition_available_area")
        if (config != null) {
            val title = config.title ?: getString(R.string.available_area_dialog_default_term)
            val content = config.message ?: getString(R.string.available_area_dialog_default_content)
            setCancelable(false)
            val builder = AlertDialog.Builder(requireContext()).setTitle(title).setMessage(content)
            // Only a url that URLUtil accepts adds the positive button, so without one the dialog
            // shows no buttons at all.
            if (URLUtil.isValidUrl(config.url)) {
                builder.setPositiveButton(getString(R.string.available_area_dialog_default_positive_button), null)
            }
            val dialog = builder.create()
            dialog.setCancelable(false)
            dialog.setCanceledOnTouchOutside(false)
            dialog.setOnShowListener(DialogShowListener(dialog, this, config))
            return dialog
        }
        // Neither the fragment nor this dialog gets setCancelable(false) on this path.
        return AlertDialog.Builder(requireContext())
            .setTitle(getString(R.string.available_area_dialog_default_required_term))
            .setMessage(getString(R.string.available_area_dialog_default_required_content))
            .create()
    }
}
