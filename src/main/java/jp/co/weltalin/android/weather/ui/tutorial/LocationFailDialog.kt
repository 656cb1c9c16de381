package jp.co.weltalin.android.weather.ui.tutorial

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import jp.co.weltalin.android.weather.type1.R

/** Tells that the current location could not be found; closing it answers under the KEY_REQUEST argument. */
class LocationFailDialog : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.tutorial_location_fail)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                setFragmentResult(requireArguments().getString("KEY_REQUEST").orEmpty(), Bundle.EMPTY)
            }
            .create()

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        setFragmentResult(requireArguments().getString("KEY_REQUEST").orEmpty(), Bundle.EMPTY)
    }
}
