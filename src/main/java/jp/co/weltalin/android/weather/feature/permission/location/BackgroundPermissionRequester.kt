/*
 * Drives the background location permission flow for a fragment. On Android 10 and later with
 * location services on, requestBackgroundPermission shows an explanation dialog tagged with
 * requestKey, and the fragment result listener registered for that key then launches the system
 * background permission request. In every other case it requests the foreground location
 * permissions instead. That result goes to AddressClickListener.handleForegroundResult with the
 * same key and direct flag. Both launchers are built by property initializers during construction.
 */
package jp.co.weltalin.android.weather.feature.permission.location

import android.Manifest
import android.os.Build
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import binding.ActivityWidgetConfigurationBinding
import jp.co.weltalin.android.weather.type1.R
import listener.PermissionResultListener
import permission.MultiplePermissionFragmentCallback
import permission.MultiplePermissionLauncher
import permissionlauncher.FragmentPermissionLauncherFactory

// バックグランド位置の許可ダイアログ表示
internal class BackgroundPermissionRequester(private val fragment: Fragment,
                                             private val requestKey: String = REQUEST_BACKGROUND_RECOMMEND,
                                             private val direct: Boolean = false,
                                             private val onOpenUrl: (String) -> Unit,
                                             private val onGranted: () -> Unit = {}
) {

    // Listens on the child fragment manager for results under requestKey. The listener is tied to
    // the view lifecycle, so results arrive only while the view is started, and it is removed when
    // the view is destroyed. Call this after each view creation.
    fun registerResultListeners() {
        // Captured up front, so requireActivity throws here if the fragment is not attached,
        // rather than later inside the listener.
        val activity = fragment.requireActivity()
        fragment.childFragmentManager.setFragmentResultListener(requestKey,
                fragment.viewLifecycleOwner,
                PermissionResultListener(onOpenUrl) {
                    // Launches the system prompt for background location through whichever
                    // launcher was chosen by API level.
                    backgroundLauncher.request(activity)
                }
        )
    }

    fun requestBackgroundPermission() {
        // Below Q there is no separate background permission, and with location services off the
        // explanation dialog is skipped; both cases fall through to the foreground request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                && Locations.isLocationEnabled(fragment.requireContext())) {
            // direct selects between two wordings of the dialog title.
            val dialogTitle = if (direct) {
                R.string.wr_dialog_title_location_permission_background_direct
            } else {
                R.string.wr_dialog_title_location_permission_background_indirect
            }
            val fm = fragment.childFragmentManager
            // Skips showing once state is saved, since committing the show transaction then would
            // throw. It also skips when a dialog with this tag already exists, so repeated calls
            // never stack duplicates.
            if (!fm.isStateSaved && fm.findFragmentByTag(BACKGROUND_LOCATION_PERMISSION_DIALOG_TAG) == null) {
                BackgroundPermissionDialog().apply {
                    // KEY_REQUEST carries requestKey, the same key the listener in
                    // registerResultListeners watches.
                    arguments = bundleOf("KEY_TITLE" to dialogTitle, "KEY_REQUEST" to requestKey)
                }.show(fm, BACKGROUND_LOCATION_PERMISSION_DIALOG_TAG)
            }
        } else {
            val activity = fragment.requireActivity()
            // The result is routed through the callback set up in foregroundLocation's
            // initializer.
            foregroundLocation.request(activity)
        }
    }

    // Chosen once at construction by API level. Both branches call onGranted on a grant. On a
    // denial they show LocationPermissionOnSystemDialog with the denial message.
    private val backgroundLauncher = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        FragmentPermissionLauncherFactory.create(fragment,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION) { isGranted, _ ->
            if (isGranted) {
                onGranted()
            } else {
                val fm = fragment.childFragmentManager
                // Same guards as the explanation dialog: nothing is shown after state is saved,
                // and at most one instance exists per tag.
                if (!fm.isStateSaved && fm.findFragmentByTag(BACKGROUND_LOCATION_PERMISSION_ON_SYSTEM_DIALOG_TAG) == null) {
                    LocationPermissionOnSystemDialog().apply {
                        arguments = bundleOf("KEY_MESSAGE" to R.string.wr_dialog_message_location_permission_background_denial)
                    }.show(fm, BACKGROUND_LOCATION_PERMISSION_ON_SYSTEM_DIALOG_TAG)
                }
            }
        }
    }else {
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

    // Initialized second, after backgroundLauncher, and registers its activity result right here.
    // registerForActivityResult must run before the fragment is created, so this class has to be
    // constructed during the fragment's setup.
    private val foregroundLocation = MultiplePermissionLauncher(ForegroundLocationPermission.permissions)
            .also { launcher ->
                val callback = ForegroundLocationPermissionRegister2 { isGranted, shouldShowRequestPermissionRationale ->
                    AddressClickListener.handleForegroundResult(fragment,
                            isGranted,
                            shouldShowRequestPermissionRationale,
                            requestKey,
                            direct) { isGranted ->
                        if (isGranted) {
                            // onGranted fires only when handleForegroundResult reports a grant
                            // through this inner callback; a denial produces no call here.
                            onGranted()
                        }
                    }
                }
                // The registration is kept on the launcher as resultLauncher, and the callback
                // also receives the launcher and the fragment.
                launcher.resultLauncher = fragment.registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions(),
                        MultiplePermissionFragmentCallback(callback, launcher, fragment))
            }

    companion object {
        // バックグラウンド位置許可ダイアログ
        private const val BACKGROUND_LOCATION_PERMISSION_DIALOG_TAG = "BackgroundPermissionDialog"
        /**
         * Tag for the denial dialog, used both to look for an existing instance and to show a new
         * one.
         */
        private const val BACKGROUND_LOCATION_PERMISSION_ON_SYSTEM_DIALOG_TAG = "LocationPermissionOnSystemDialog"

        /**
         * Default result key when the caller passes none. A second listener registered with the
         * same key on the same child fragment manager replaces the first, so callers sharing one
         * need distinct keys.
         */
        private const val REQUEST_BACKGROUND_RECOMMEND = "PushConfigurationRainCloudFragment:REQUEST_BACKGROUND_RECOMMEND"
    }

}
