/*
 * Turns the location status from permissionSource into a yes or no answer. A waiting status also
 * posts ResolutionRequest into resultState, and the caller still gets true.
 */
package unnamed

import android.app.Activity

internal class ActivityPermissionChecker(
    private val permissionSource: LocationResolutionChecker,
    private val resultState: MutableValue
) {
    suspend fun checkPermission(activity: Activity): Boolean = when (permissionSource.checkLocationStatus(activity)) {
        PermissionChecker.LocationStatus.REVOCATION -> {
            false
        }
        PermissionChecker.LocationStatus.SUCCESS -> {
            true
        }
        PermissionChecker.LocationStatus.WAITING -> {
            resultState.setValue(ResolutionRequest)
            true
        }
    }
}
