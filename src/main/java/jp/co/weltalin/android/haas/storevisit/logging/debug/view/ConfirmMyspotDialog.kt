/*
 * Debug dialog that shows the stored list and last-updated time, with buttons to delete all
 * entries, to toggle enabled or disabled, and to add an entry typed into three fields. Each action
 * first opens a confirmation AlertDialog. Its OK button runs the action, shows a toast and
 * dismisses this fragment. Contents are read once at creation, so the dialog closes after a change
 * instead of refreshing its stale contents.
 */
package jp.co.weltalin.android.haas.storevisit.logging.debug.view

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import jp.co.weltalin.android.haas.storevisit.R
import jp.co.weltalin.android.haas.storevisit.logging.debug.util.DebugMyspotDataSource

class ConfirmMyspotDialog : DialogFragment() {

    /**
     * Cancel closes only the confirmation. OK also dismisses this fragment, because the labels
     * below do not update after a change.
     */
    private fun showConfirmDialog(title: String, message: String? = null, callback: () -> Unit) {
        AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("OK") { _, _ ->
                    callback()
                    dismiss()
                }
                .setNegativeButton("Cancel", null)
                .show()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dataSource = DebugMyspotDataSource(requireContext())
        val view = LayoutInflater.from(requireActivity()).inflate(R.layout.dialog_myspot, null)

        // Read once when the dialog is built; later changes are not reflected here.
        view.findViewById<TextView>(R.id.myspotList).text = dataSource.myspot.joinToString("\n")
        view.findViewById<TextView>(R.id.lastUpdated).text = dataSource.myspotTimeString
        // The label reflects the state at creation, while the click handler checks the state again
        // when the button is pressed.
        view.findViewById<Button>(R.id.myspotButton).text =
            getString(if (dataSource.isMyspotDisabled) R.string.enable_myspot else R.string.disable_myspot)

        view.findViewById<Button>(R.id.deleteAllButton).setOnClickListener {
            showConfirmDialog("マイスポットを削除しますか？") {
                dataSource.deleteMyspot()
                Toast.makeText(
                    requireActivity(),
                    R.string.success_delete_myspot,
                    Toast.LENGTH_LONG
                ).show()
            }
        }

        view.findViewById<Button>(R.id.myspotButton).setOnClickListener {
            if (dataSource.isMyspotDisabled) {
                // Enabling clears every stored entry, which the message warns about.
                showConfirmDialog("マイスポットを有効にしますか？", "マイスポットは初期化されます") {
                    dataSource.enableMyspot()
                    Toast.makeText(
                        requireActivity(),
                        R.string.success_enable_myspot,
                        Toast.LENGTH_LONG
                    ).show()
                }
            } else {
                val message = "現在のマイスポットは削除されます。"
                // Disabling replaces the list with an empty one and sets the sentinel time.
                showConfirmDialog("マイスポットを無効にしますか？", message) {
                    dataSource.disableMyspot()
                    Toast.makeText(
                        requireActivity(),
                        R.string.success_disable_myspot,
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
        }

        view.findViewById<Button>(R.id.myspotAddButton).setOnClickListener {
            // All three fields are parsed before any confirmation appears. Empty or non-numeric
            // text, such as "" or "abc", throws and is caught below, so nothing is added; "35.6"
            // for a coordinate parses.
            try {
                val lat = view.findViewById<EditText>(R.id.myspotLatEdit).text.toString().toDouble()
                val lon = view.findViewById<EditText>(R.id.myspotLonEdit).text.toString().toDouble()
                val th = view.findViewById<EditText>(R.id.myspotThresholdEdit).text.toString().toInt()
                showConfirmDialog("緯度=$lat, 経度=$lon, 閾値=$th \nを追加しますか？") {
                    dataSource.addMyspot(lat, lon, th)
                    Toast.makeText(
                        requireActivity(),
                        R.string.success_add_myspot,
                        Toast.LENGTH_LONG
                    ).show()
                }
            } catch (e: Exception) {
                view.findViewById<Button>(R.id.myspotAddButton).error = "数字を入力"
            }
        }

        // The custom view has no dialog buttons of its own, so it closes through the confirmation
        // callbacks or by the usual cancel.
        return AlertDialog.Builder(requireActivity()).setView(view).create()
    }
}
