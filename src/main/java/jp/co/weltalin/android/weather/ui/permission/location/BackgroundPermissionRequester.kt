/*
 * Runs a dialog-then-system-request flow for a fragment's location permission, covering foreground
 * location and, on Android Q and later, background location. requestPermissions shows the
 * HeightObserver or BackgroundDialog dialog under its request key. registerResultListeners turns
 * each dialog's answer into a launch of the matching launcher. A granted foreground result on Q+
 * leads into the background dialog, a granted background result calls onGranted, and refusals open
 * DenialDialog.
 */
package jp.co.weltalin.android.weather.ui.permission.location

import android.Manifest.permission.ACCESS_BACKGROUND_LOCATION
import android.os.Build
import androidx.fragment.app.Fragment
import jp.co.weltalin.android.weather.type1.R
import launcher.LegacyBackgroundPermissionLauncher
import launcher.PermissionLauncher
import location.hasForegroundLocation
import permissions.registerPermission

class BackgroundPermissionRequester(
    private val fragment: Fragment,
    private val foregroundRequestKey: String,
    private val backgroundRequestKey: String,
    private val direct: Boolean,
    private val onGranted: () -> Unit,
) {

    /**
     * requireActivity throws when the fragment is not attached, so call this while it is attached;
     * the lambdas read the launcher properties only later, when a dialog result arrives.
     */
    fun registerResultListeners() {
        val activity = fragment.requireActivity()
        HeightObserver.observer.observe(
            fragment,
            foregroundRequestKey
        ) { granted ->
            if (granted) {
                foregroundLauncher.launch(activity)
            }
        }
        BackgroundDialog.dialog.observe(
            fragment,
            backgroundRequestKey
        ) {
            backgroundLauncher.launch(activity)
        }
    }

    fun requestPermissions() {
        // Background location is a separate permission only from Q onward, so below Q, or without
        // foreground location, the flow starts at the foreground stage.
        if (
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q &&
            fragment.requireContext().hasForegroundLocation()
        ) {
            val type = if (direct) {
                R.string.dialog_title_location_permission_background_direct
            } else {
                R.string.dialog_title_location_permission_background_indirect
            }
            BackgroundDialog.dialog.show(type, fragment, backgroundRequestKey)
        } else {
            val type = if (direct) {
                R.string.dialog_title_location_permission_direct
            } else {
                R.string.dialog_title_location_permission_indirect
            }
            HeightObserver.observer.showDialog(type, fragment, foregroundRequestKey)
        }
    }

    /**
     * Below Q the background permission constant does not exist, so
     * LegacyBackgroundPermissionLauncher is used instead behind the same PermissionLauncher type.
     * Both branches report a denial through DenialDialog and a grant through onGranted.
     */
    private val backgroundLauncher: PermissionLauncher = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        registerPermission(
            fragment,
            ACCESS_BACKGROUND_LOCATION,
        ) { granted, _ ->
            if (!granted) {
                DenialDialog.dialog.show(fragment, R.string.dialog_message_location_permission_background_denial)
            } else {
                onGranted()
            }
        }
    } else {
        LegacyBackgroundPermissionLauncher { granted, _ ->
            if (!granted) {
                DenialDialog.dialog.show(fragment, R.string.dialog_message_location_permission_background_denial)
            } else {
                onGranted()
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
        // Cases: granted on Q+ moves on to the background dialog, and granted below Q finishes
        // with onGranted. Denied with shouldShowRationale false shows DenialDialog, while denied
        // with it true ends without further action.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && granted) {
            val type = if (direct) {
                R.string.dialog_title_location_permission_background_direct
            } else {
                R.string.dialog_title_location_permission_background_indirect
            }
            BackgroundDialog.dialog.show(type, fragment, backgroundRequestKey)
        } else if (granted) {
            onResult(true)
        } else if (!shouldShowRationale) {
            DenialDialog.dialog.show(fragment, R.string.dialog_message_location_permission_background_denial)
        } else {
            onResult(false)
        }
    }

    /**
     * Sets direct to false, so the indirect dialog titles are used, and sets onGranted to a no-op.
     */
    constructor(
        fragment: Fragment,
        foregroundRequestKey: String,
        backgroundRequestKey: String,
    ) : this(
        fragment,
        foregroundRequestKey,
        backgroundRequestKey,
        false,
        {},
    )
}
