/*
 * On each lifecycle onStart, refreshes the view model's locationPermitted value from the
 * activity's current location permission, picking up changes made while stopped.
 */
package jp.co.weltalin.android.weather.ui.zoomradar

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import permission.hasLocationPermission

class MapLocationStarter(
    private val activity: ZoomRadarActivity
) : DefaultLifecycleObserver {
    override fun onStart(owner: LifecycleOwner) {
        activity.viewModel.locationPermitted.value = activity.hasLocationPermission()
    }
}
