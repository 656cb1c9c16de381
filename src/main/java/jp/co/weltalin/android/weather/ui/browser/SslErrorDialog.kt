/*
 * Asks the user whether to keep loading a page whose certificate failed validation, then proceeds
 * or cancels the WebView's SSL handler. The companion's show stores the handler and error in an
 * activity-scoped view model before adding the dialog, and onCreateDialog reads them back, so the
 * request outlives a recreated fragment. Cancelling, by the back action or the negative button,
 * cancels the handler, and every dismissal clears the stored request.
 */
package jp.co.weltalin.android.weather.ui.browser

import android.app.Dialog
import android.content.DialogInterface
import android.net.http.SslError
import android.os.Bundle
import android.webkit.SslErrorHandler
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import jp.co.weltalin.android.weather.type1.R

class SslErrorDialog : DialogFragment() {

    /**
     * Activity scope makes this the same instance that show writes the pending request into.
     */
    private val viewModel by activityViewModels<SslErrorViewModel>()

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Clearing here means a dialog recreated later finds no request and closes itself instead
        // of answering an already handled error.
        viewModel.pendingRequest = null
    }

    override fun onCancel(dialog: DialogInterface) {
        // Returns quietly if the request has already been cleared.
        val pendingRequest = viewModel.pendingRequest ?: return
        pendingRequest.handler.cancel()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val viewModel = viewModel

        val pendingRequest = viewModel.pendingRequest
        // With no request left, the dialog closes itself and returns a plain dialog only to
        // satisfy the return type.
        if (pendingRequest == null) {
            dismiss()
            return super.onCreateDialog(savedInstanceState)
        }

        val error = pendingRequest.error
        // Only the primary error picks the reason text; for example an expired certificate maps to
        // ssl_error_expired, and any code not listed gets the generic invalid text.
        val errorMessageId = when (error.primaryError) {
            SslError.SSL_NOTYETVALID -> R.string.ssl_error_not_yet_valid
            SslError.SSL_EXPIRED -> R.string.ssl_error_expired
            SslError.SSL_IDMISMATCH -> R.string.ssl_error_id_mismatch
            SslError.SSL_UNTRUSTED -> R.string.ssl_error_untrusted
            SslError.SSL_DATE_INVALID -> R.string.ssl_error_date_invalid
            else -> R.string.ssl_error_invalid
        }

        val errorMessage = getString(errorMessageId)
        // The format string receives the page URL first and the reason text second.
        val dialogMessage = getString(R.string.dialog_ssl_error_message, error.url, errorMessage)

        return AlertDialog.Builder(requireContext())
            .setIcon(R.drawable.ic_error_warning)
            .setTitle(R.string.dialog_ssl_error_title)
            .setMessage(dialogMessage)
            .setPositiveButton(R.string.dialog_ssl_error_proceed) { _, _ ->
                pendingRequest.handler.proceed()
            }
            // Cancelling the dialog lets onCancel cancel the pending request
            .setNegativeButton(R.string.dialog_ssl_error_cancel) { dialog, _ ->
                dialog.cancel()
            }
            .create()
    }

    companion object {
        private const val TAG = "SslErrorDialog"

        /** Asks whether to go on past [error]; while one is asked (or the state is saved) [handler] is cancelled. */
        fun show(activity: FragmentActivity, handler: SslErrorHandler, error: SslError) {
            val manager = activity.supportFragmentManager
            // One prompt at a time: an error arriving while a prompt is shown, or after state is
            // saved (when adding a fragment would throw), is cancelled outright.
            if (manager.isStateSaved || manager.findFragmentByTag(TAG) != null) {
                handler.cancel()
                return
            }
            // Resolves to the same activity-scoped instance that the dialog's activityViewModels
            // returns.
            val viewModel by activity.viewModels<SslErrorViewModel>()
            viewModel.pendingRequest = SslErrorViewModel.PendingRequest(handler, error)
            // The request is stored before the dialog is added, so onCreateDialog can read it.
            SslErrorDialog().show(manager, TAG)
        }
    }
}
