/*
 * Turns the radar mode and the map location state into a View visibility value for the center
 * marker.
 */
package jp.co.weltalin.android.weather.feature.radar.impl

import android.view.View
import jp.co.weltalin.android.weather.core.radar.RadarMode

internal class CenterMarkerVisibilityAction() {
    suspend operator fun invoke(
        state: RadarViewModel.MapLocationState,
        mode: RadarMode,
    ): Int = when {
        // Checked first, so typhoon mode hides the marker whatever the location state is.
        mode == RadarMode.TYPHOON -> View.GONE
        state == RadarViewModel.MapLocationState.MATCH_CENTER_FINE -> View.GONE
        else -> View.VISIBLE
    }
}
