/*
 * Hands a point's wind series to the graph background and the wind graph, and marks the day
 * boundaries. Shows the indicator for any non-null wind.
 */
package jp.co.weltalin.android.weather.feature.radar.impl.sheet

import androidx.core.view.isVisible
import datetime.DateTimeUtils
import jp.co.weltalin.android.weather.core.radar.map.wind.PointWind

internal fun WindSheetController.applyPointWind(wind: PointWind?) {
    val binding = binding ?: return
    binding.graphBackground.run {
        pointWind = wind
        if (wind != PointWind.EMPTY) {
            invalidate()
        }
    }
    binding.windGraph.run {
        pointWind = wind
        // Indices of the items at hour 0: hourly items starting at 22:00 give 2 and 26, and a null
        // wind gives none.
        dividerIndices = (wind?.items ?: emptyList()).mapIndexedNotNull { index, item ->
            if (DateTimeUtils.hourOf(item.time) == 0) {
                index
            } else {
                null
            }
        }
        invalidate()
    }
    binding.graphIndicator.isVisible = wind != null
}
