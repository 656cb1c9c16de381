/*
 * Describes the earthquake JSON response for Moshi: a root object holding a ResultSet, whose
 * Result array lists events. Each event carries string times, an event code and a nested
 * maximum-intensity object. The @Json names map the capitalized JSON keys onto the Kotlin
 * properties.
 */
package jp.co.weltalin.android.weather.infrastructure.moshi.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetEarthquakeResponse(
    @Json(name = "ResultSet")
    val resultSet: ResultSet
) {
    @JsonClass(generateAdapter = true)
    data class ResultSet(
        @Json(name = "Result")
        val results: List<Result>
    )

    @JsonClass(generateAdapter = true)
    data class Result(
        @Json(name = "RefTime")
        val refTime: String,
        @Json(name = "EarthquakeTime")
        val earthquakeTime: String,
        @Json(name = "EventCode")
        val eventCode: String,
        @Json(name = "MaxSeismicIntensity")
        val maxSeismicIntensity: MaxSeismicIntensity,
    )

    @JsonClass(generateAdapter = true)
    data class MaxSeismicIntensity(
        @Json(name = "Value")
        val value: String
    )
}
