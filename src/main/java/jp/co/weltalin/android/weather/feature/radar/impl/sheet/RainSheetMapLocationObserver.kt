/*
 * Switches the sheet's address icon by map location state: MATCH_CENTER_FINE shows the
 * current-location marker on a circle background, and any other state shows the center marker with
 * no background.
 */
package jp.co.weltalin.android.weather.feature.radar.impl.sheet

import jp.co.weltalin.android.weather.feature.radar.R
import jp.co.weltalin.android.weather.feature.radar.impl.RadarViewModel
import jp.co.weltalin.android.weather.feature.common.R as CommonR

internal class RainSheetMapLocationObserver(
    private val controller: RainSheetController,
) {
    suspend operator fun invoke(mapLocationState: RadarViewModel.MapLocationState): Unit = with(controller) {
        // Nothing happens while the binding is null, which is the case after the rain sheet has
        // been detached.
        binding?.addressIcon?.also { addressIcon ->
            if (mapLocationState == RadarViewModel.MapLocationState.MATCH_CENTER_FINE) {
                addressIcon.setImageResource(R.drawable.wr_ic_current_marker)
                addressIcon.setBackgroundResource(R.drawable.wr_bg_circle)
            } else {
                addressIcon.setImageResource(CommonR.drawable.wr_ic_center_marker)
                // The background is cleared so a circle from an earlier fine match does not stay
                // behind the center marker.
                addressIcon.background = null
            }
        }
    }
}
