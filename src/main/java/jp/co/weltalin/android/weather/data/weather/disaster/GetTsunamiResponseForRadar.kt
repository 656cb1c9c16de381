package jp.co.weltalin.android.weather.data.weather.disaster

import com.squareup.moshi.Json

/**
 * The tsunami answer as the radar reads it (the names the first commit's serializers give): each report's
 * earthquakes, its forecast areas by level and its observation points. How a level lists its areas is this
 * version's choice: the level's code ("52" major warning, "51" warning, "62" advisory, "71" forecast) with the
 * areas' codes.
 */
data class GetTsunamiResponseForRadar(
    @Json(name = "ResultSet") val resultSet: ResultSet,
) {
    data class ResultSet(
        @Json(name = "Result") val results: List<Result>,
    )

    data class Result(
        @Json(name = "RefTime") val refTime: String,
        @Json(name = "Earthquake") val earthquakes: List<Earthquake>?,
        @Json(name = "Level") val levels: List<Level>?,
        @Json(name = "Observation") val observation: Observation?,
    )

    data class Earthquake(
        @Json(name = "EarthquakeTime") val earthquakeTime: String,
        @Json(name = "EventCode") val eventCode: String,
        @Json(name = "Epicenter") val epicenter: Epicenter?,
    )

    data class Epicenter(
        @Json(name = "Name") val name: String,
        @Json(name = "Coordinates") val coordinates: Coordinates?,
    )

    data class Coordinates(
        @Json(name = "Lat") val lat: String,
        @Json(name = "Lon") val lon: String,
    )

    data class Level(
        @Json(name = "Value") val value: String,
        @Json(name = "Area") val areas: List<Point>,
    )

    data class Observation(
        @Json(name = "Point") val points: List<Point>,
    )

    data class Point(
        @Json(name = "Code") val code: String,
        @Json(name = "Name") val name: String,
    )
}
