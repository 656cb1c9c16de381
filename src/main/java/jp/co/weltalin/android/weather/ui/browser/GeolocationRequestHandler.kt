package jp.co.weltalin.android.weather.ui.browser

import android.webkit.GeolocationPermissions
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.fragment.app.FragmentActivity
import jp.co.weltalin.android.weather.feature.permission.location.ForegroundLocationPermission
import jp.co.weltalin.android.weather.feature.permission.location.LocationSourceDialog
import jp.co.weltalin.android.weather.feature.permission.location.Locations

/**
 * Answers a page's request for the location in the browser: with the device's location off it
 * offers that setting and refuses; without the app's permission it asks for it first; then the
 * user allows or refuses in [GeolocationRequestDialog]. Made before the activity starts (it
 * registers for the permission result).
 */
class GeolocationRequestHandler(private val activity: FragmentActivity) {

    private val viewModel by activity.viewModels<GeolocationRequestViewModel>()

    private val permission = activity.registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
        if (Locations.hasPermission(activity)) show() else refuse()
    }

    fun show(origin: String, callback: GeolocationPermissions.Callback) {
        val manager = activity.supportFragmentManager
        if (!Locations.isLocationEnabled(activity)) {
            if (!manager.isStateSaved && manager.findFragmentByTag(SOURCE_TAG) == null) {
                LocationSourceDialog().show(manager, SOURCE_TAG)
            }
            callback.invoke(origin, false, false)
            return
        }
        // one request at a time: another one meanwhile is refused
        if (viewModel.request != null || manager.isStateSaved || manager.findFragmentByTag(TAG) != null) {
            callback.invoke(origin, false, false)
            return
        }
        viewModel.request = GeolocationRequestViewModel.Request(origin, callback)
        if (Locations.hasPermission(activity)) show() else permission.launch(ForegroundLocationPermission.permissions)
    }

    private fun show() {
        val manager = activity.supportFragmentManager
        if (manager.isStateSaved) refuse() else GeolocationRequestDialog().show(manager, TAG)
    }

    private fun refuse() {
        viewModel.request?.let { it.callback.invoke(it.origin, false, false) }
        viewModel.request = null
    }

    private companion object {
        const val TAG = "GeolocationRequestDialog"
        const val SOURCE_TAG = "LocationSourceDialog"
    }
}
