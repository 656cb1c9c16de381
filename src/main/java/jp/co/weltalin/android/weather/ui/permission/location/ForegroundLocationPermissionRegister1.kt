/*
 * Converts a permission result map into a callback with two flags, where granted is true when at
 * least one entry is true.
 */
package jp.co.weltalin.android.weather.ui.permission.location

internal class ForegroundLocationPermissionRegister1(
    private val callback: (granted: Boolean, shouldShowRationale: Boolean) -> Unit,
) : (Map<String, Boolean>, Boolean) -> Unit {
    override fun invoke(result: Map<String, Boolean>, shouldShowRationale: Boolean) {
        // An empty map gives granted = false, and {A=false, B=true} gives true.
        callback(
            result.values.any { it },
            shouldShowRationale,
        )
    }

}
