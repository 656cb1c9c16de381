/*
 * Combines location permission, the device location and the map centre into a MapLocationState.
 * The conditions are checked in order: a permission that is null or false gives NO_PERMISSION
 * before the coordinates are looked at.
 */
package jp.co.weltalin.android.weather.ui.zoomradar

import com.mapbox.geojson.Point

import kotlin.math.hypot

object MapLocationStateCombiner :
    (Boolean?, Point?, Point?) -> ZoomRadarViewModel.MapLocationState {

    override fun invoke(
        granted: Boolean?,
        locationCoordinates: Point?,
        mapCoordinates: Point?
    ): ZoomRadarViewModel.MapLocationState {
        return when {
            granted != true -> ZoomRadarViewModel.MapLocationState.NO_PERMISSION
            locationCoordinates == null || mapCoordinates == null -> ZoomRadarViewModel.MapLocationState.PERMITTED
            else -> if (hypot(
                    (locationCoordinates.latitude() - mapCoordinates.latitude()),
                    (locationCoordinates.longitude() - mapCoordinates.longitude())
                ) < 0.001
            ) {
                // For example, latitude and longitude differences of 0.0006 each give a distance
                // of about 0.00085, which is under 0.001, so the result is MATCH_CENTER.
                ZoomRadarViewModel.MapLocationState.MATCH_CENTER
            } else {
                ZoomRadarViewModel.MapLocationState.PERMITTED
            }
        }
    }
}
