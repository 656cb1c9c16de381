/*
 * Collapses a multiple-permission result into one grant flag, true when any entry is granted and
 * false for an empty map, then forwards it with the rationale flag.
 */
package jp.co.weltalin.android.weather.feature.permission.location

internal class ForegroundLocationPermissionRegister1(
    private val callback: (Boolean, Boolean) -> Unit,
) : (Map<String, Boolean>, Boolean) -> Unit {
    override fun invoke(
        result: Map<String, Boolean>,
        shouldShowRequestPermissionRationales: Boolean,
    ) {
        val foregroundGranted = result.any { it.value }
        callback(foregroundGranted, shouldShowRequestPermissionRationales)
    }
}
