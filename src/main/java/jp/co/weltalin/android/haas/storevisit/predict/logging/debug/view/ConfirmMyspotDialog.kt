/*
 * Debug dialog that shows the stored myspots and lets the user add one, delete all, or toggle the
 * disabled state, each through DebugMyspotDataSource. onCreateDialog reads the current list,
 * timestamp and state once into a custom view. Every button opens a separate confirmation
 * AlertDialog, and only its OK button performs the change, shows a toast and dismisses this
 * fragment. So the shown values are never refreshed in place; they are read again when the dialog
 * is next opened.
 */
package jp.co.weltalin.android.haas.storevisit.predict.logging.debug.view

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import jp.co.weltalin.android.haas.storevisit.R
import jp.co.weltalin.android.haas.storevisit.databinding.DialogMyspotBinding
import jp.co.weltalin.android.haas.storevisit.predict.logging.debug.util.DebugMyspotDataSource

class ConfirmMyspotDialog : DialogFragment() {

    private fun showConfirmDialog(title: Int, message: Int, callback: () -> Unit) {
        // message が 0 の場合はメッセージなし
        showConfirmDialog(getString(title), if (message == 0) null else getString(message), callback)
    }

    /**
     * Title and message may be null, in which case that part is left out. Cancel has no listener
     * and leaves this fragment open.
     */
    private fun showConfirmDialog(title: String? = null, message: String? = null, callback: () -> Unit) {
        AlertDialog.Builder(requireActivity())
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(
                R.string.haas_sdk_ok
            ) { _, _ ->
                callback()
                dismiss()
            }
            .setNegativeButton(
                R.string.haas_sdk_cancel, null
            )
            .show()
    }

    private fun showToast(msg: Int) {
        Toast.makeText(requireActivity(), msg, Toast.LENGTH_LONG).show()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val binding = DialogMyspotBinding.inflate(layoutInflater)
        val dataSource = DebugMyspotDataSource(requireContext())

        binding.run {
            // Each entry, or the single state or error line from getMyspot, goes on its own line.
            myspotList.text = dataSource.getMyspot().joinToString("\n")
            lastUpdated.text = dataSource.getMyspotTimeString()
            // The label reflects the state at creation time. The click handler below checks the
            // state again rather than trusting the label.
            myspotButton.text = getString(
                if (dataSource.isMyspotDisabled) {
                    R.string.haas_sdk_enable_myspot
                } else {
                    R.string.haas_sdk_disable_myspot
                }
            )
            deleteAllButton.setOnClickListener {
                // マイスポデータを全削除
                showConfirmDialog(
                    R.string.haas_sdk_confirm_delete_myspot, 0
                ) {
                    dataSource.deleteMyspot()
                    showToast(
                        R.string.haas_sdk_success_delete_myspot
                    )
                }
            }
            myspotAddButton.setOnClickListener {
                try {
                    // A blank or malformed field throws here, before any confirmation is shown,
                    // and the error is handled in the catch below.
                    val lat = binding.myspotLatEdit.text.toString().toDouble()
                    val lng = binding.myspotLonEdit.text.toString().toDouble()
                    val threshold = binding.myspotThresholdEdit.text.toString().toInt()
                    val msg = getString(
                        R.string.haas_sdk_confirm_add_myspot,
                        lat,
                        lng,
                        threshold
                    )
                    // No title is given, so the confirmation shows only the formatted coordinates
                    // and threshold.
                    showConfirmDialog(
                        message = msg
                    ) {
                        dataSource.addMyspot(lat, lng, threshold)
                        showToast(
                            R.string.haas_sdk_success_add_myspot
                        )
                    }
                } catch (e: Exception) {
                    // The error indicator is set on the add button itself, not on the field that
                    // failed to parse.
                    showToast(
                        R.string.haas_sdk_add
                    )
                    binding.myspotAddButton.error =
                        getString(R.string.haas_sdk_myspot_input_error_msg)
                }
            }
            myspotButton.setOnClickListener {
                if (dataSource.isMyspotDisabled) {
                    showConfirmDialog(
                        R.string.haas_sdk_confirm_enable_myspot,
                        R.string.haas_sdk_confirm_enable_myspot_desc
                    ) {
                        // マイスポ一覧有効化
                        dataSource.enableMyspot()
                        showToast(
                            R.string.haas_sdk_success_enable_myspot
                        )
                    }
                } else {
                    showConfirmDialog(
                        R.string.haas_sdk_confirm_disable_myspot,
                        R.string.haas_sdk_confirm_disable_myspot_desc
                    ) {
                        // マイスポ検知無効化
                        dataSource.disableMyspot()
                        showToast(
                            R.string.haas_sdk_success_disable_myspot
                        )
                    }
                }
            }
        }

        // The action buttons live in the inflated view, so this dialog adds no buttons of its own.
        return AlertDialog.Builder(requireActivity())
            .setView(binding.root)
            .create()
    }
}
