/*
 * Maps the permission, the user location and the map center to a map location state. A missing
 * permission wins, a missing point counts as permitted, and MATCH_CENTER requires the two points
 * to be close.
 */
package jp.co.weltalin.android.weather.ui.kizashi

import com.mapbox.geojson.Point
import jp.co.weltalin.android.weather.ui.kizashi.KizashiViewModel.MapLocationState
import kotlin.math.hypot

internal object MapLocationStateFunction : (Boolean?, Point?, Point?) -> MapLocationState {
    override fun invoke(isPermitted: Boolean?, location: Point?, center: Point?): MapLocationState {
        if (isPermitted != true) {
            return MapLocationState.NO_PERMISSION
        }

        if (location == null || center == null) {
            return MapLocationState.PERMITTED
        }

        // Euclidean distance in degrees. For example, offsets of 0.0003 and 0.0004 give 0.0005,
        // which is under 0.001 and so yields MATCH_CENTER.
        val matchCenter = hypot(
            location.latitude() - center.latitude(),
            location.longitude() - center.longitude()
        ) < 0.001

        return if (matchCenter) {
            MapLocationState.MATCH_CENTER
        } else {
            MapLocationState.PERMITTED
        }
    }
}
