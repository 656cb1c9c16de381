package binding

import android.Manifest.permission.ACCESS_BACKGROUND_LOCATION
import android.app.Activity
import jp.co.weltalin.android.weather.feature.permission.location.hasForegroundPermission
import permission.SinglePermissionLauncher

/**
 * The background location request before Android 10, where there is no such permission: the
 * foreground one covers it, so the answer is whether that one is held.
 */
class ActivityWidgetConfigurationBinding(private val callback: (Boolean, Boolean) -> Unit) : SinglePermissionLauncher(ACCESS_BACKGROUND_LOCATION) {
    override fun request(activity: Activity) = callback(activity.hasForegroundPermission, false)
}
