/*
 * Shows an allow or deny prompt for a page's geolocation request, which is kept in an
 * activity-scoped view model. The choice is reported through the request callback with retain set
 * to false, so the answer is not remembered.
 */
package jp.co.weltalin.android.weather.ui.browser

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import jp.co.weltalin.android.weather.type1.R

/**
 * 位置情報の利用許可を要求するダイアログ
 */
class GeolocationRequestDialog : DialogFragment() {
    private val viewModel: GeolocationRequestViewModel by activityViewModels()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val request = viewModel.request

        // With no pending request, for example after onDismiss has cleared it, the fragment closes
        // itself and returns a plain dialog.
        if (request == null) {
            this.dismiss()
            return super.onCreateDialog(savedInstanceState)
        }

        val message = getString(R.string.dialog_web_geolocation_request_message, request.origin)
        return AlertDialog.Builder(requireContext()).apply {
            setTitle(R.string.dialog_web_geolocation_request_title)
            setMessage(message)
            setPositiveButton(R.string.dialog_web_geolocation_request_allow) { _, _ ->
                request.callback.invoke(request.origin, true, false)
            }
            setNegativeButton(R.string.dialog_web_geolocation_request_deny) { _, _ ->
                request.callback.invoke(request.origin, false, false)
            }
        }.create()
    }

    /**
     * Runs after a button press or a cancel, so a recreated dialog finds no request to show.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // 以後表示されないようにする
        viewModel.request = null
    }

    /**
     * A back press or outside touch counts as a denial; onDismiss follows and clears the request.
     */
    override fun onCancel(dialog: DialogInterface) {
        viewModel.request?.let { request ->
            request.callback.invoke(request.origin, false, false)
        }
    }

}
