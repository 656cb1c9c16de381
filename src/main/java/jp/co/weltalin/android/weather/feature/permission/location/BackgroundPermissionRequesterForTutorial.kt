/*
 * Runs the tutorial's two-step location permission flow for a fragment, using separate result keys
 * for the foreground and background steps. The init block builds both launchers at construction.
 * The background launcher is chosen by API level. The foreground launcher's result is passed to
 * AddressClickListener.handleForegroundResult together with the background key.
 * registerResultListeners then ties each key to its launcher, so a dialog result under either key
 * starts the matching permission request.
 */
package jp.co.weltalin.android.weather.feature.permission.location

import android.Manifest
import android.os.Build
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import binding.ActivityWidgetConfigurationBinding
import dialog.PermissionDialogResultListener
import launcher.FragmentPermissionLauncherFactory
import listener.PermissionResultListener
import permission.BackgroundPermissionLauncher
import permission.MultiplePermissionFragmentCallback
import permission.MultiplePermissionLauncher

// バックグランド位置の許可ダイアログ表示
internal class BackgroundPermissionRequesterForTutorial(private val fragment: Fragment, private val onOpenUrl: (String) -> Unit) {

    /**
     * Key for the foreground step; registerResultListeners listens on it.
     */
    private val foregroundRequestKey: String = REQUEST_FOREGROUND_LOCATION
    /**
     * Key for the background step. It is also handed to handleForegroundResult, which links the
     * foreground result to the background stage.
     */
    private val backgroundRequestKey: String = REQUEST_BACKGROUND_LOCATION
    /**
     * Fixed to false and passed as the direct flag to handleForegroundResult.
     */
    private val direct: Boolean = false
    /**
     * A no-op, so a grant in either step triggers nothing further from this class.
     */
    private val onGranted: () -> Unit = {}

    private val foregroundLauncher: MultiplePermissionLauncher
    private val backgroundLauncher: BackgroundPermissionLauncher

    /**
     * Runs on construction and registers the foreground activity result there.
     * registerForActivityResult requires this before the fragment is created, so instances must be
     * built early.
     */
    init {
        // バックグランドパーミッション
        backgroundLauncher = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // On Android 10 and later this launcher requests ACCESS_BACKGROUND_LOCATION. A denial
            // shows LocationPermissionOnSystemDialog with the denial message, unless state is
            // saved or one is already shown.
            FragmentPermissionLauncherFactory.create(fragment,
                    Manifest.permission.ACCESS_BACKGROUND_LOCATION) { isGranted, _ ->
                if (isGranted) {
                    onGranted()
                } else {
                    val fm = fragment.childFragmentManager
                    if (!fm.isStateSaved && fm.findFragmentByTag(BACKGROUND_LOCATION_PERMISSION_ON_SYSTEM_DIALOG_TAG) == null) {
                        LocationPermissionOnSystemDialog().apply {
                            arguments = bundleOf("KEY_MESSAGE" to R.string.wr_dialog_message_location_permission_background_denial)
                        }.show(fm, BACKGROUND_LOCATION_PERMISSION_ON_SYSTEM_DIALOG_TAG)
                    }
                }
            }
        }else {
            // Below Q the same grant and denial handling is used with this launcher.
            ActivityWidgetConfigurationBinding { isGranted, _ ->
                if (isGranted) {
                    onGranted()
                } else {
                    val fm = fragment.childFragmentManager
                    if (!fm.isStateSaved && fm.findFragmentByTag(BACKGROUND_LOCATION_PERMISSION_ON_SYSTEM_DIALOG_TAG) == null) {
                        LocationPermissionOnSystemDialog().apply {
                            arguments = bundleOf("KEY_MESSAGE" to R.string.wr_dialog_message_location_permission_background_denial)
                        }.show(fm, BACKGROUND_LOCATION_PERMISSION_ON_SYSTEM_DIALOG_TAG)
                    }
                }
            }
        }

        // フォアグランドパーミッション
        foregroundLauncher = MultiplePermissionLauncher(FOREGROUND_PERMISSIONS)
                .also { launcher ->
                    val callback = ForegroundLocationPermissionCallback { isGranted, shouldShowRequestPermissionRationale ->
                        AddressClickListener.handleForegroundResult(fragment,
                                isGranted,
                                shouldShowRequestPermissionRationale,
                                backgroundRequestKey,
                                direct) { isGranted ->
                            if (isGranted) {
                                onGranted()
                            }
                        }
                    }
                    // Stored on the launcher as launcher and later used by launch in the
                    // foreground listener.
                    launcher.launcher = fragment.registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions(),
                            MultiplePermissionFragmentCallback(callback, launcher, fragment))
                }
    }

    /**
     * Call only once the fragment's view exists, since viewLifecycleOwner throws before that. Both
     * listeners are dropped when the view is destroyed.
     */
    fun registerResultListeners() {
        val activity = fragment.requireActivity()
        fragment.childFragmentManager.setFragmentResultListener(foregroundRequestKey,
                fragment.viewLifecycleOwner,
                PermissionDialogResultListener(onOpenUrl, {
                    // A result under the foreground key starts the system foreground request; the
                    // last lambda passed is empty.
                    foregroundLauncher.launch(activity)
                }) {})
        fragment.childFragmentManager.setFragmentResultListener(backgroundRequestKey,
                fragment.viewLifecycleOwner,
                PermissionResultListener(onOpenUrl) {
                    // The listener for the background key launches the background request through
                    // the launcher chosen in init.
                    backgroundLauncher.launch(activity)
                }
        )
    }

    companion object {
        /**
         * Same tag string as in BackgroundPermissionRequester, so on a shared child fragment
         * manager the duplicate check also finds that class's dialog.
         */
        private const val BACKGROUND_LOCATION_PERMISSION_ON_SYSTEM_DIALOG_TAG = "LocationPermissionOnSystemDialog"

        /**
         * Both keys share the same fragment-name prefix and differ in the suffix, which keeps
         * their listeners apart on one child fragment manager.
         */
        private const val REQUEST_FOREGROUND_LOCATION = "TutorialSetUpFragment:REQUEST_FOREGROUND_LOCATION"
        private const val REQUEST_BACKGROUND_LOCATION = "TutorialSetUpFragment:REQUEST_BACKGROUND_LOCATION"
    }

}
