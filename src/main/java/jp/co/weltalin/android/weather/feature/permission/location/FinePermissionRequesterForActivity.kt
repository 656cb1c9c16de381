/*
 * Requests fine location for an activity in stages: without foreground location it launches the
 * multiple-permission request first, and once that is held it either shows
 * LocationPermissionDialog or launches the single fine-location request, depending on the
 * rationale flag. Both launchers register with registerForActivityResult while the object is
 * built, so it must be constructed before the activity reaches STARTED, as AndroidX requires.
 * register() listens for the dialog result under the same request key that request() puts into the
 * dialog arguments, so the two must stay equal.
 */
package jp.co.weltalin.android.weather.feature.permission.location

import android.Manifest.permission.ACCESS_FINE_LOCATION
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import permission.MultiplePermissionLauncher
import permission.MultiplePermissionResultCallback
import permission.SinglePermissionLauncher
import permissioncallback.SinglePermissionResultCallback

class FinePermissionRequesterForActivity(
    private val activity: FragmentActivity,
    private val onGranted: () -> Unit,
) {
    // LocationPermissionDialog からのリクエスト結果通知のためのキー
    private val requestKey: String = "RadarActivity:REQUEST_FINE_LOCATION"

    /**
     * 粗位置情報がなければ先にリクエストする
     */
    private val foregroundLauncher: MultiplePermissionLauncher =
        MultiplePermissionLauncher(ForegroundLocationPermission.permissions).also { launcher ->
            launcher.resultLauncher = activity.registerForActivityResult(
                ActivityResultContracts.RequestMultiplePermissions(),
                MultiplePermissionResultCallback(
                    ForegroundLocationPermissionRegister1 { granted, shouldShowRationale ->
                        ForecastClickListener.requestForegroundLocation(activity, granted, shouldShowRationale) { isGranted ->
                            if (isGranted) {
                                // Runs only when the foreground step reports a grant, so a denial
                                // ends the flow without calling onGranted.
                                onGranted()
                            }
                        }
                    },
                    launcher,
                    activity,
                ),
            )
        }

    private val fineLauncher: SinglePermissionLauncher =
        SinglePermissionLauncher(ACCESS_FINE_LOCATION).also { launcher ->
            launcher.resultLauncher = activity.registerForActivityResult(
                ActivityResultContracts.RequestPermission(),
                SinglePermissionResultCallback({ _, _ -> onGranted() }, launcher, activity),
            )
        }

    /**
     * [LocationPermissionDialog] の結果を待つ
     */
    fun register() {
        LocationPermissionDialog.registerListener(activity, requestKey) { granted ->
            if (!granted) {
                onGranted()
            }
        }
    }

    /**
     * `ACCESS_FINE_LOCATION` をリクエストする
     */
    fun request() {
        // If both permissions are already held, no branch runs and nothing is called.
        if (!activity.hasForegroundPermission) {
            foregroundLauncher.request(activity)
        } else if (!activity.hasFinePermission) {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, ACCESS_FINE_LOCATION)) {
                val fragmentManager = activity.supportFragmentManager
                // 状態保存後や表示中の場合はダイアログを出さない
                if (!fragmentManager.isStateSaved && fragmentManager.findFragmentByTag("LocationPermissionDialog") == null) {
                    // Showing a dialog after state is saved throws IllegalStateException, and the
                    // tag check keeps a second copy from stacking on the first.
                    val dialog = LocationPermissionDialog()
                    dialog.arguments = bundleOf("KEY_REQUEST" to requestKey)
                    dialog.show(fragmentManager, "LocationPermissionDialog")
                }
            } else {
                // Reached only when the system says a rationale should be shown.
                fineLauncher.request(activity)
            }
        }
    }
}
