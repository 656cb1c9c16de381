/*
 * Asks for foreground and then fine location from a fragment, each behind a dialog keyed by a
 * caller-supplied request key, and ends in onGranted. requestPermissions chooses the stage from
 * the permissions already held. registerResultListeners connects the HeightObserver answer to the
 * foreground launcher and the RationaleDialog answer to onGranted, so it must run before results
 * arrive. Both launchers are registered against the fragment when the object is constructed.
 */
package jp.co.weltalin.android.weather.ui.permission.location

import android.Manifest.permission.ACCESS_FINE_LOCATION
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import jp.co.weltalin.android.weather.type1.R
import location.hasFineLocation
import location.hasForegroundLocation
import permissions.registerPermission

class FinePermissionRequesterForFragment(
    private val fragment: Fragment,
    private val foregroundRequestKey: String,
    private val fineRequestKey: String,
    private val onGranted: () -> Unit,
) {
    fun registerResultListeners() {
        // requireActivity throws when the fragment is detached, so register while it is attached.
        val activity = fragment.requireActivity()
        HeightObserver.observer.observe(
            fragment,
            foregroundRequestKey
        ) { granted ->
            if (granted) {
                foregroundLauncher.launch(activity)
            }
        }
        RationaleDialog.dialog.observe(
            fragment,
            fineRequestKey
        ) { done ->
            if (!done) {
                onGranted()
            }
        }
    }

    fun requestPermissions() {
        val activity = fragment.requireActivity()
        if (!activity.hasForegroundLocation()) {
            HeightObserver.observer.showDialog(
                R.string.dialog_title_location_permission_direct,
                fragment,
                foregroundRequestKey
            )
        } else if (!activity.hasFineLocation()) {
            val request = { fineLauncher.launch(activity) }
            // When shouldShowRequestPermissionRationale is false, RationaleDialog is shown through
            // childFragmentManager. When it is true, the system request launches directly.
            if (!ActivityCompat.shouldShowRequestPermissionRationale(fragment.requireActivity(), ACCESS_FINE_LOCATION)) {
                RationaleDialog.dialog.show(fragment.childFragmentManager, fineRequestKey)
            } else {
                request()
            }
        }
    }

    private val foregroundLauncher = ForegroundLocationPermission.register(
        fragment,
    ) { granted, shouldShowRationale ->
        val onResult: (Boolean) -> Unit = { result ->
            if (result) {
                onGranted()
            }
        }
        // Only a grant reaches onGranted. A denial with shouldShowRationale false also shows
        // DenialDialog.
        if (granted) {
            onResult(true)
        } else if (!shouldShowRationale) {
            DenialDialog.dialog.show(fragment, R.string.dialog_message_location_permission_denial)
            onResult(false)
        } else {
            onResult(false)
        }
    }

    private val fineLauncher = registerPermission(
        fragment,
        ACCESS_FINE_LOCATION,
    ) { _, _ ->
        onGranted()
    }
}
