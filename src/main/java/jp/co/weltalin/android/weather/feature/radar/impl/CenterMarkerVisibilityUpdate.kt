/*
 * Applies a View visibility constant directly to the center marker in the delegate's binding.
 */
package jp.co.weltalin.android.weather.feature.radar.impl

internal class CenterMarkerVisibilityUpdate(
    private val delegate: RadarActivityDelegateImpl,
) {
    suspend operator fun invoke(
        visibility: Int,
    ) {
        delegate.binding.centerMarker.visibility = visibility
    }
}
