/*
 * Builds an alert dialog from the fragment's arguments: a serialized LocationSubmitResult chooses
 * the title and message. The positive button and cancelling both send an empty Bundle with the
 * KEY_REQUEST string to callback().
 */
package unnamed

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle

class PostErrorDialog : BaseDialogFragment() {

    public override fun onCreateDialog(bundle: Bundle?): Dialog {
        val bildr: AlertDialog.Builder = AlertDialog.Builder(this.requireContext())
        val bndl: Bundle = this.requireArguments()
        // Any failure while reading the type, such as a missing key or a value of another type,
        // becomes null and falls back to UNKNOWN_LOCATION.
        val dialogType: LocationSubmitResult? = runCatching {
            // From API 33 the typed getSerializable overload is used; older releases read the
            // value untyped and cast it.
            if (Build.VERSION.SDK_INT >= 33) {
                bndl.getSerializable("KEY_DIALOG_TYPE", LocationSubmitResult::class.java)
            } else {
                val serialized: Any = bndl.getSerializable("KEY_DIALOG_TYPE")
                    ?: throw NullPointerException("null cannot be cast to non-null type jp.co.weltalin.android.weather.feature.radar.impl.dialog.PostErrorDialog.DialogType")
                serialized as LocationSubmitResult
            }
        }.getOrNull()
        when (dialogType ?: LocationSubmitResult.UNKNOWN_LOCATION) {
            LocationSubmitResult.UNKNOWN_LOCATION -> {
                val str: String? = bndl.getString("KEY_MESSAGE")
                // A missing or empty KEY_MESSAGE falls back to a string resource, so the dialog
                // always has a message in this case.
                val message: String = if (str != null && str.length > 0) {
                    str
                } else {
                    this.getString(2131887269)
                }
                bildr.setTitle(2131887270).setMessage(message)
            }
            // This case sets a title only, with no message.
            LocationSubmitResult.INVALID_LOCATION -> bildr.setTitle(2131887262)
            LocationSubmitResult.EMPTY_TITLE -> bildr.setTitle(2131887255).setMessage(2131887254)
            LocationSubmitResult.LOCATION_LIMIT -> bildr.setTitle(2131887257).setMessage(2131887256)
        }
        val str3: String = this.requireArguments().getString("KEY_REQUEST") ?: ""
        bildr.setPositiveButton(2131886901) { _, _ ->
            this.callback().onDialogResult(Bundle(), str3)
        }
        return bildr.create()
    }

    /**
     * Cancelling reports the same empty Bundle and request key as the positive button, so the
     * receiver cannot tell the two apart.
     */
    public override fun onCancel(dlg: DialogInterface) {
        val str: String = this.requireArguments().getString("KEY_REQUEST") ?: ""
        this.callback().onDialogResult(Bundle(), str)
    }

}
