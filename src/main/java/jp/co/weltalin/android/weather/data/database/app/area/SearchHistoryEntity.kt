package jp.co.weltalin.android.weather.data.database.app.area

import unnamed.Area

/**
 * An area chosen in the area search, as the search_history table keeps it: under its area's id,
 * with the time it was chosen.
 */
data class SearchHistoryEntity(
    val id: String,
    val timestamp: Long,
    val areaCode: String,
    val cityName: String,
    val name: String,
    val latitude: String,
    val longitude: String,
    val isCurrentLocation: Boolean,
) {
    /** The area it was made from. */
    fun toArea() = Area(id, areaCode, cityName, name, latitude, longitude, isCurrentLocation, false)
}
