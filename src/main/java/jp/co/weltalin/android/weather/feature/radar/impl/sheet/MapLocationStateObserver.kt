/*
 * Switches the address icon between two looks. MATCH_CENTER_FINE gets the current-location marker
 * on a circle background; every other state gets the center marker with no background.
 */
package jp.co.weltalin.android.weather.feature.radar.impl.sheet

import jp.co.weltalin.android.weather.feature.radar.R
import jp.co.weltalin.android.weather.feature.radar.impl.RadarViewModel

internal class MapLocationStateObserver(
    private val controller: SnowDepthSheetController,
) : suspend (RadarViewModel.MapLocationState) -> Unit {
    override suspend fun invoke(value: RadarViewModel.MapLocationState) {
        val b = controller.binding ?: return
        val iv = b.addressIcon
        if (value == RadarViewModel.MapLocationState.MATCH_CENTER_FINE) {
            iv.setImageResource(R.drawable.wr_ic_current_marker)
            iv.setBackgroundResource(R.drawable.wr_bg_circle)
        } else {
            iv.setImageResource(jp.co.weltalin.android.weather.feature.common.R.drawable.wr_ic_center_marker)
            // Clearing the background stops the circle left from the fine state from showing
            // behind the center marker.
            iv.background = null
        }
    }
}
