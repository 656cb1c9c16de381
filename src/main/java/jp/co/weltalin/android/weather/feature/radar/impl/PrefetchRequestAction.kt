/*
 * Centers the map for the given mode on a point. The point is the view model's map location, or,
 * when the request needs a center, the first non-null center that the view model emits.
 */
package jp.co.weltalin.android.weather.feature.radar.impl

import com.mapbox.geojson.Point
import jp.co.weltalin.android.weather.core.radar.RadarMode
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeoutOrNull
import request.RadarRequest

/** Passes the center point for the request to the map of [mode]. */
internal class PrefetchRequestAction(
    private val request: RadarRequest,
    private val delegate: RadarActivityDelegateImpl,
    private val mode: RadarMode,
) {
    suspend operator fun invoke() {
        val point: Point = if (!request.needsCenter) {
            delegate.viewModel().mapLocation.point
        } else {
            // Waits at most TIMEOUT_MS (500 ms). On timeout this yields null, and the function
            // returns without moving the map.
            withTimeoutOrNull(TIMEOUT_MS) { delegate.viewModel().center.filterNotNull().first() }
        } ?: return
        delegate.mapFor(mode).moveTo(point)
    }

    companion object {
        private const val TIMEOUT_MS = 500L
    }
}
