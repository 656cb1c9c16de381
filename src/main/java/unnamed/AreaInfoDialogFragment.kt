/*
 * Builds an alert dialog for one area from its arguments, with a title formatted from the area's
 * display name. The message lists which of the push, widget and quick tool settings use the area,
 * or shows a fixed text when none do. Confirming sends a fragment result with the area under the
 * request key from the arguments. The negative button only closes the dialog.
 */
package unnamed

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import jp.co.weltalin.android.weather.type1.R

class AreaInfoDialogFragment : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val bundle = requireArguments()
        val requestKey = bundle.getString("KEY_REQUEST").orEmpty()
        // A missing or unreadable area falls back to Area.EMPTY, so the title can still be
        // formatted.
        val area = runCatching { BundleCompat.getParcelable(bundle, "KEY_AREA", Area::class.java) }.getOrNull() ?: Area.EMPTY
        val isPushArea: Boolean = bundle.getBoolean("KEY_IS_PUSH_AREA")
        val isWidgetArea: Boolean = bundle.getBoolean("KEY_IS_WIDGET_AREA")
        val isQuickToolArea: Boolean = bundle.getBoolean("KEY_IS_QUICK_TOOL_AREA")
        val title = getString(R.string.area_info_dialog_title_format, area.displayName)
        val message = when {
            isPushArea || isWidgetArea || isQuickToolArea -> {
                // For example, push and widget set with quick tool unset give two names on
                // separate lines, push first.
                val areaSettingsName =
                    buildList {
                        if (isPushArea) add(getString(R.string.area_info_dialog_area_settings_name_for_push))
                        if (isWidgetArea) add(getString(R.string.area_info_dialog_area_settings_name_for_widget))
                        if (isQuickToolArea) add(getString(R.string.area_info_dialog_area_settings_name_for_quick_tool))
                    }.joinToString(separator = "\n")

                // The resource is read first and then filled with String.format, so its
                // placeholder receives the joined names.
                getString(R.string.area_info_dialog_message_format).format(areaSettingsName)
            }
            else -> {
                getString(R.string.area_info_dialog_message_no_selected_target)
            }
        }

        return AlertDialog.Builder(requireActivity())
            .apply {
                setTitle(title)
                setMessage(message)
                // The empty listener means this click does nothing but dismiss the dialog.
                setNegativeButton(2131886600) { _, _ -> }
                // The positive button answers the request with the area
                setPositiveButton(R.string.area_info_dialog_positive_button_title) { _, _ ->
                    setFragmentResult(requestKey, bundleOf("KEY_AREA" to area))
                }
            }.create()
    }
}
