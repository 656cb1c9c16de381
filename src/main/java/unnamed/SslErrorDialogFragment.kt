/*
 * Shows an SSL error held by the view model as an alert dialog and settles its pending
 * SslErrorHandler. onCreateDialog copies viewModel.errorState into pendingError, picks a reason
 * for the primary error and gives the positive button an ActionClickListener holding the state.
 * Cancelling, or dismissing while the view model still holds that same state, calls cancel on the
 * handler once, guarded by isPending. onDismiss then clears the view model state and pendingError.
 */
package unnamed

import android.app.Dialog
import android.content.DialogInterface
import android.net.http.SslError
import android.os.Bundle
import android.webkit.SslErrorHandler

class SslErrorDialogFragment : BaseDialogFragment() {

    val viewModel: SslErrorViewModel by CoreUtils.createFlowHolder(
        this,
        SslErrorViewModel::class,
        SslViewModelProducer(this, 0),
        SslViewModelProducer(this, 1),
        SslViewModelProducer(this, 2),
    )

    var pendingError: SslErrorState? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val viewModel = viewModel
        val errorString = viewModel.errorState
        // With no error state the fragment dismisses itself but still returns the base dialog,
        // because onCreateDialog must return a Dialog.
        if (errorString == null) {
            dismissInternal(
                false,
                false
            )
            return super.onCreateDialog(savedInstanceState)
        }

        val error = errorString.error as SslError
        pendingError = errorString

        // Maps the primary error code to a reason string; any code without its own entry, such as
        // SSL_INVALID, falls back to the general message.
        val string = when (error.primaryError) {
            SslError.SSL_EXPIRED -> R.string.ssl_error_dialog_expired
            SslError.SSL_IDMISMATCH -> R.string.ssl_error_dialog_idmismatch
            SslError.SSL_NOTYETVALID -> R.string.ssl_error_dialog_notyetvalid
            SslError.SSL_DATE_INVALID -> R.string.ssl_error_dialog_date_invalid
            SslError.SSL_UNTRUSTED -> R.string.ssl_error_dialog_untrusted
            else -> R.string.ssl_error_dialog_general
        }

        val errorText = getString(string)

        val fragmentContext = requireContext()
        // The message format takes the URL first and the reason text second.
        val message = getString(
            R.string.ssl_error_dialog_message,
            error.url,
            errorText
        )
        return AlertDialogBuilder(fragmentContext).apply {
            setTitle(R.string.ssl_error_dialog_title)
            setMessage(message)
            setPositiveButton(
                R.string.ssl_error_dialog_continue,
                ActionClickListener(
                    errorString,
                    16
                )
            )
            setNegativeButton(
                R.string.ssl_error_dialog_quit,
                NegativeClickListener(9)
            )
            setIcon(R.drawable.ic_warning_gray)
        }.create()
    }

    override fun onCancel(di: DialogInterface) {
        val e = pendingError
        // Clearing isPending before cancel keeps onDismiss, which can run after a cancel, from
        // cancelling the same handler a second time.
        if (e != null && e.isPending) {
            e.isPending = false
            (e.handler as SslErrorHandler).cancel()
        }
    }

    override fun onDismiss(di: DialogInterface) {
        super.onDismiss(di)

        val viewModel = viewModel
        val e = pendingError
        val currentError = viewModel.errorState

        // The view model state is cleared only while it still refers to the error this dialog
        // showed, so a newer error stored in the meantime is left in place.
        if (currentError == e) {
            if (currentError != null && currentError.isPending) {
                currentError.isPending = false
                (currentError.handler as SslErrorHandler).cancel()
            }
            viewModel.errorState = null
        }
        pendingError = null
    }
}
