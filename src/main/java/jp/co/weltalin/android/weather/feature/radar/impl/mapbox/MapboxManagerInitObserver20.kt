/*
 * Chooses which current-location marker to draw from the permission state, the radar mode and
 * whether the standard map is visible. It reads no manager state.
 */
package jp.co.weltalin.android.weather.feature.radar.impl.mapbox

import jp.co.weltalin.android.weather.core.radar.RadarMode
import jp.co.weltalin.android.weather.feature.radar.impl.RadarViewModel

internal class MapboxManagerInitObserver20 {
    suspend operator fun invoke(
        locationState: RadarViewModel.MapLocationState,
        modeType: RadarMode,
        isStandardMapVisible: Boolean,
    ): MapboxManager.CurrentLocationMarkerType {
        // A visible standard map suppresses the marker for every permission state.
        return if (isStandardMapVisible) {
            MapboxManager.CurrentLocationMarkerType.NONE
        } else {
            when (locationState) {
                RadarViewModel.MapLocationState.NO_PERMISSION -> MapboxManager.CurrentLocationMarkerType.NONE
                // Both coarse states draw a ring.
                RadarViewModel.MapLocationState.PERMITTED_COARSE,
                RadarViewModel.MapLocationState.MATCH_CENTER_COARSE,
                -> MapboxManager.CurrentLocationMarkerType.RING

                RadarViewModel.MapLocationState.MATCH_CENTER_FINE -> MapboxManager.CurrentLocationMarkerType.POINT
                // With fine permission that doesn't match the center, a point is drawn only in
                // typhoon mode. For example, PERMITTED_FINE in any other mode returns NONE.
                RadarViewModel.MapLocationState.PERMITTED_FINE -> {
                    if (modeType == RadarMode.TYPHOON) {
                        MapboxManager.CurrentLocationMarkerType.POINT
                    } else {
                        MapboxManager.CurrentLocationMarkerType.NONE
                    }
                }
            }
        }
    }
}
