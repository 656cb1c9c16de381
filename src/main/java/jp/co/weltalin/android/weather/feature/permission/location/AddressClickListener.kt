package jp.co.weltalin.android.weather.feature.permission.location

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import jp.co.weltalin.android.weather.type1.R

/** What follows the answer to the foreground request made on the way to background location. */
object AddressClickListener {

    /**
     * Granted: the explanation of background location comes next (its answer arrives under
     * [requestKey]). Denied for good: only the system settings can grant it. [onResult] is not
     * called here: the background request's own answer decides.
     */
    fun handleForegroundResult(
        fragment: Fragment,
        granted: Boolean,
        shouldShowRationale: Boolean,
        requestKey: String,
        direct: Boolean,
        onResult: (Boolean) -> Unit,
    ) {
        val fm = fragment.childFragmentManager
        if (fm.isStateSaved) return
        if (granted) {
            if (fm.findFragmentByTag("BackgroundPermissionDialog") == null) {
                val title = if (direct) R.string.wr_dialog_title_location_permission_background_direct else R.string.wr_dialog_title_location_permission_background_indirect
                BackgroundPermissionDialog().apply {
                    arguments = bundleOf("KEY_TITLE" to title, "KEY_REQUEST" to requestKey)
                }.show(fm, "BackgroundPermissionDialog")
            }
        } else if (!shouldShowRationale && fm.findFragmentByTag(LocationPermissionOnSystemDialog.TAG) == null) {
            LocationPermissionOnSystemDialog().apply {
                arguments = bundleOf("KEY_MESSAGE" to R.string.dialog_message_location_permission_denial)
            }.show(fm, LocationPermissionOnSystemDialog.TAG)
        }
    }
}
