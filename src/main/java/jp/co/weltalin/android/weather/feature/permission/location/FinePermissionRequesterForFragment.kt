/*
 * Runs the same staged fine-location request as the activity version, but for a fragment:
 * launchers register on the fragment, the dialog goes into its child fragment manager, and the
 * caller supplies the request key. Registration happens at construction, so the object must be
 * built before the fragment is past its created state. request() calls requireActivity(), which
 * throws IllegalStateException when the fragment is not attached.
 */
package jp.co.weltalin.android.weather.feature.permission.location

import android.Manifest.permission.ACCESS_FINE_LOCATION
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import permission.MultiplePermissionFragmentCallback
import permission.MultiplePermissionLauncher
import permission.SinglePermissionLauncher
import permissionlauncher.FragmentPermissionLauncherFactory

class FinePermissionRequesterForFragment(
    private val fragment: Fragment,
    private val requestKey: String,
    private val onGranted: () -> Unit,
) {
    private val foregroundLauncher: MultiplePermissionLauncher =
        MultiplePermissionLauncher(ForegroundLocationPermission.permissions).also { launcher ->
            launcher.resultLauncher = fragment.registerForActivityResult(
                ActivityResultContracts.RequestMultiplePermissions(),
                MultiplePermissionFragmentCallback(
                    ForegroundLocationPermissionRegister2 { granted, shouldShowRationale ->
                        ForecastClickListener.requestForegroundLocation(fragment, granted, shouldShowRationale) { isGranted ->
                            if (isGranted) {
                                // A foreground denial ends here without calling onGranted.
                                onGranted()
                            }
                        }
                    },
                    launcher,
                    fragment,
                ),
            )
        }

    private val fineLauncher: SinglePermissionLauncher = FragmentPermissionLauncherFactory.create(
        fragment,
        ACCESS_FINE_LOCATION,
    ) { _, _ -> onGranted() }

    /**
     * [LocationPermissionDialog] の結果を待つ
     */
    fun register() {
        // Listens under the same caller-given key that request() writes into the dialog arguments.
        LocationPermissionDialog.registerListener(fragment, requestKey) { granted ->
            if (!granted) {
                onGranted()
            }
        }
    }

    /**
     * `ACCESS_FINE_LOCATION` をリクエストする
     */
    fun request() {
        val context = fragment.requireActivity()
        // With both permissions already held, nothing is requested and onGranted is not called.
        if (!context.hasForegroundPermission) {
            foregroundLauncher.request(context)
        } else if (!context.hasFinePermission) {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(fragment.requireActivity(), ACCESS_FINE_LOCATION)) {
                // The child manager is used, so the dialog and its tag lookup are scoped to this
                // fragment rather than the activity.
                val fragmentManager = fragment.childFragmentManager
                // 状態保存後や表示中の場合はダイアログを出さない
                if (!fragmentManager.isStateSaved && fragmentManager.findFragmentByTag("LocationPermissionDialog") == null) {
                    val dialog = LocationPermissionDialog()
                    dialog.arguments = bundleOf("KEY_REQUEST" to requestKey)
                    dialog.show(fragmentManager, "LocationPermissionDialog")
                }
            } else {
                // Taken only when a rationale should be shown.
                fineLauncher.request(context)
            }
        }
    }
}
