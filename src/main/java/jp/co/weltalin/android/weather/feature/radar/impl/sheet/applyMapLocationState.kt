/*
 * Sets the location marker's look from the map location state. Only MATCH_CENTER_FINE shows the
 * current-location icon on a circle background. Every other state shows the common center marker
 * and clears the background.
 */
package jp.co.weltalin.android.weather.feature.radar.impl.sheet

import jp.co.weltalin.android.weather.feature.radar.R
import jp.co.weltalin.android.weather.feature.radar.impl.RadarViewModel

internal fun WindSheetController.applyMapLocationState(state: RadarViewModel.MapLocationState) {
    val binding = binding ?: return
    binding.locationMarker.run {
        when(state) {
            RadarViewModel.MapLocationState.MATCH_CENTER_FINE -> {
                setImageResource(R.drawable.wr_ic_current_marker)
                setBackgroundResource(R.drawable.wr_bg_circle)
            }
            else -> {
                setImageResource(jp.co.weltalin.android.weather.feature.common.R.drawable.wr_ic_center_marker)
                background = null
            }
        }
    }
}
