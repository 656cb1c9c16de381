package dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult

/** A choice of one item; the index chosen goes back to the caller's request key as KEY_INDEX. */
class ChoiceDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        return AlertDialog.Builder(requireContext())
            .setTitle(args.getString("KEY_TITLE"))
            .setSingleChoiceItems(args.getStringArray("KEY_ITEMS"), args.getInt("KEY_CHECKED")) { _, which ->
                setFragmentResult(args.getString("KEY_REQUEST").orEmpty(), bundleOf(KEY_INDEX to which))
                dismiss()
            }
            .create()
    }

    companion object {
        const val KEY_INDEX = "KEY_INDEX"

        /** Shown in [fragment]'s child fragment manager, once. */
        fun show(fragment: Fragment, requestKey: String, title: String, items: Array<String>, checkedItem: Int) {
            val manager = fragment.childFragmentManager
            if (manager.isStateSaved || manager.findFragmentByTag(requestKey) != null) return
            ChoiceDialog().apply {
                arguments = bundleOf("KEY_REQUEST" to requestKey, "KEY_TITLE" to title, "KEY_ITEMS" to items, "KEY_CHECKED" to checkedItem)
            }.show(manager, requestKey)
        }
    }
}
