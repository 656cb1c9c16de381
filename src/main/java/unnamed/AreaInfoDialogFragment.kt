package unnamed

import android.app.Dialog
import android.os.Bundle

class AreaInfoDialogFragment : BaseDialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val bundle = requireArguments()
        // A missing request key becomes an empty string and is still passed to the positive-button
        // listener.
        val requestKey = bundle.getString("KEY_REQUEST").orEmpty()
        // A missing or unreadable area falls back to AreaData.EMPTY, so the title can still be
        // formatted.
        val area = runCatching { bundle.getParcelableCompat("KEY_AREA", AreaData::class.java) }.getOrNull() ?: AreaData.EMPTY
        val isPushArea: Boolean = bundle.getBoolean("KEY_IS_PUSH_AREA")
        val isWidgetArea: Boolean = bundle.getBoolean("KEY_IS_WIDGET_AREA")
        val isQuickToolArea: Boolean = bundle.getBoolean("KEY_IS_QUICK_TOOL_AREA")
        val title = getString(R.string.area_info_dialog_title_format, area.displayName)
        val message = when {
            // When several flags are set, their names appear one per line in push, widget, quick
            // tool order.
            isPushArea || isWidgetArea || isQuickToolArea -> {
                val areaSettingsName =
                    buildList {
                        if (isPushArea) add(getString(R.string.area_info_dialog_area_settings_name_for_push))
                        if (isWidgetArea) add(getString(R.string.area_info_dialog_area_settings_name_for_widget))
                        if (isQuickToolArea) add(getString(R.string.area_info_dialog_area_settings_name_for_quick_tool))
                    }.joinToString(separator = "\n")

                getString(R.string.area_info_dialog_message_format).format(areaSettingsName)
            }
            else -> {
                getString(R.string.area_info_dialog_message_no_selected_target)
            }
        }

        return AlertDialogBuilder(requireActivity())
            .apply {
                setTitle(title)
                setMessage(message)
                // The empty listener means this button only dismisses the dialog.
                setNegativeButton(2131886600) { _, _ -> }
                setPositiveButton(R.string.area_info_dialog_positive_button_title, ErrorDialogListener(this@AreaInfoDialogFragment, requestKey, area))
            }.create()
    }
}
