/*
 * Asks an activity for foreground and then fine location, each behind its own dialog, and calls
 * onGranted when the flow completes. requestPermissions shows the HeightObserver dialog when
 * foreground location is missing. When only fine location is missing, it either shows
 * RationaleDialog or launches the fine request directly. registerResultListeners links the
 * dialogs' answers to the launchers, so it must run before any result arrives.
 */
package jp.co.weltalin.android.weather.ui.permission.location

import android.Manifest.permission.ACCESS_FINE_LOCATION
import androidx.core.app.ActivityCompat
import androidx.fragment.app.FragmentActivity
import jp.co.weltalin.android.weather.type1.R
import location.hasFineLocation
import location.hasForegroundLocation
import permissions.registerActivityPermission

class FinePermissionRequesterForActivity(
    private val activity: FragmentActivity,
    private val onGranted: () -> Unit,
) {
    /**
     * Fixed keys pair each show call with its observeActivity listener.
     */
    private val foregroundRequestKey = "ZoomRadarActivity:REQUEST_FOREGROUND_LOCATION"
    private val fineRequestKey = "ZoomRadarActivity:REQUEST_FINE_LOCATION"

    fun registerResultListeners() {
        HeightObserver.observer.observeActivity(activity, foregroundRequestKey) { granted ->
            if (granted) {
                foregroundLauncher.launch(activity)
            }
        }
        RationaleDialog.dialog.observeActivity(
            activity,
            fineRequestKey
        ) { done ->
            if (!done) {
                onGranted()
            }
        }
    }

    /**
     * When both permissions are already held, neither branch runs and onGranted is not called.
     */
    fun requestPermissions() {
        if (!activity.hasForegroundLocation()) {
            HeightObserver.observer.showDialogIn(
                activity.supportFragmentManager,
                foregroundRequestKey,
                R.string.dialog_title_location_permission_direct
            )
        } else if (!activity.hasFineLocation()) {
            val request = { fineLauncher.launch(activity) }
            if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, ACCESS_FINE_LOCATION)) {
                RationaleDialog.dialog.show(activity.supportFragmentManager, fineRequestKey)
            } else {
                request()
            }
        }
    }

    private val foregroundLauncher = ForegroundLocationPermission.register(
        activity,
    ) { granted, shouldShowRationale ->
        val onResult: (Boolean) -> Unit = { result ->
            if (result) {
                onGranted()
            }
        }
        // A denial for which shouldShowRationale is false opens DenialDialog. Both non-granted
        // paths leave onGranted uncalled.
        if (granted) {
            onResult(true)
        } else if (!shouldShowRationale) {
            DenialDialog.dialog.showIn(activity.supportFragmentManager, R.string.dialog_message_location_permission_denial)
            onResult(false)
        } else {
            onResult(false)
        }
    }

    private val fineLauncher = registerActivityPermission(
        activity,
        ACCESS_FINE_LOCATION,
    ) { _, _ ->
        onGranted()
    }
}
