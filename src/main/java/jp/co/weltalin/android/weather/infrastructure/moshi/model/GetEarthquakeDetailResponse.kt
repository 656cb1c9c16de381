/*
 * Describes the earthquake detail JSON answer as nested data classes that Moshi maps by the names
 * in each @Json annotation, so the Kotlin property names can differ from the JSON keys. The root
 * holds a ResultSet, the ResultSet holds a list of Result entries, and each Result branches into
 * the epicentre, the highest intensity with its point, per-prefecture intensities and images. All
 * leaf values stay as strings, so any parsing of times, codes or coordinates is left to the code
 * that reads these objects.
 */
package jp.co.weltalin.android.weather.infrastructure.moshi.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetEarthquakeDetailResponse (
    @Json(name = "ResultSet") val resultSet: ResultSet,
) {
    @JsonClass(generateAdapter = true)
    data class ResultSet(
        @Json(name = "Result") val results: List<Result>,
    )

    /**
     * One earthquake record; epicenter, seismicIntensities and images are nullable, so readers
     * must handle each being null.
     */
    @JsonClass(generateAdapter = true)
    data class Result(
        @Json(name = "RefTime") val refTime: String,
        @Json(name = "EarthquakeTime") val earthquakeTime: String,
        @Json(name = "EventCode") val eventCode: String,
        @Json(name = "Epicenter") val epicenter: Epicenter?,
        @Json(name = "MaxSeismicIntensity") val maxSeismicIntensity: MaxSeismicIntensity,
        @Json(name = "Note") val note: String,
        @Json(name = "SeismicIntensity") val seismicIntensities: List<SeismicIntensity>?,
        @Json(name = "Image") val images: List<Image>?,
    )

    /** The epicentre's name and, when the answer gives them, its coordinates. */
    @JsonClass(generateAdapter = true)
    data class Epicenter(
        @Json(name = "Name") val name: String,
        @Json(name = "Coordinates") val coordinates: Coordinates? = null,
    )

    /** Latitude and longitude as the answer writes them (decimal degrees, as text). */
    @JsonClass(generateAdapter = true)
    data class Coordinates(
        @Json(name = "Lat") val lat: String,
        @Json(name = "Lon") val lon: String,
    )

    @JsonClass(generateAdapter = true)
    data class MaxSeismicIntensity(
        @Json(name = "Value") val value: String,
        @Json(name = "Point") val point: Point,
    )

    @JsonClass(generateAdapter = true)
    data class Point(
        @Json(name = "Code") val code: String,
        @Json(name = "Name") val name: String,
    )

    /**
     * Groups the prefectures, and within each prefecture the points, that share one intensity
     * value.
     */
    @JsonClass(generateAdapter = true)
    data class SeismicIntensity(
        @Json(name = "Value") val value: String,
        @Json(name = "Pref") val prefs: List<Pref>,
    )

    @JsonClass(generateAdapter = true)
    data class Pref(
        @Json(name = "Code") val code: String,
        @Json(name = "Name") val name: String,
        @Json(name = "Point") val points: List<Point>,
    )

    @JsonClass(generateAdapter = true)
    data class Image(
        @Json(name = "Area") val area: String,
        @Json(name = "Url") val url: String,
    )
}
