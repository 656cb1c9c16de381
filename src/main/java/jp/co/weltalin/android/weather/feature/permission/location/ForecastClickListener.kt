package jp.co.weltalin.android.weather.feature.permission.location

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import jp.co.weltalin.android.weather.type1.R

/** What follows the answer to the foreground location request. */
object ForecastClickListener {

    fun requestForegroundLocation(activity: FragmentActivity, granted: Boolean, shouldShowRationale: Boolean, onResult: (Boolean) -> Unit) =
        handle(activity.supportFragmentManager, granted, shouldShowRationale, onResult)

    fun requestForegroundLocation(fragment: Fragment, granted: Boolean, shouldShowRationale: Boolean, onResult: (Boolean) -> Unit) =
        handle(fragment.childFragmentManager, granted, shouldShowRationale, onResult)

    // Denied for good (the system shows no rationale any more): only the system settings can grant it.
    private fun handle(fm: FragmentManager, granted: Boolean, shouldShowRationale: Boolean, onResult: (Boolean) -> Unit) {
        if (!granted && !shouldShowRationale && !fm.isStateSaved && fm.findFragmentByTag(LocationPermissionOnSystemDialog.TAG) == null) {
            LocationPermissionOnSystemDialog().apply {
                arguments = bundleOf("KEY_MESSAGE" to R.string.dialog_message_location_permission_denial)
            }.show(fm, LocationPermissionOnSystemDialog.TAG)
        }
        onResult(granted)
    }
}
