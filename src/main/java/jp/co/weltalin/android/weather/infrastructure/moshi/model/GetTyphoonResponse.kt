/*
 * Describes the shape of a typhoon JSON response so that Moshi can decode it into Kotlin objects.
 * GetTyphoonResponse wraps a ResultSet, which holds a list of Result entries. Each entry nests
 * Coordinates, three value-and-unit measurement objects, an optional Image and optional Estimated
 * and Forecast track lists. Every field is kept as a String, so any numeric conversion is left to
 * the code that reads these objects.
 */
package jp.co.weltalin.android.weather.infrastructure.moshi.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * generateAdapter = true makes Moshi's code generator emit an adapter for this class at build
 * time. With generated adapters, a missing or null value for any non-nullable property fails
 * decoding with JsonDataException instead of yielding a partial object.
 */
@JsonClass(generateAdapter = true)
data class GetTyphoonResponse(
    @Json(name = "ResultSet") val resultSet: ResultSet
) {

    /**
     * An empty Result array decodes to an empty list, but a missing Result key fails decoding
     * because the list is non-nullable.
     */
    @JsonClass(generateAdapter = true)
    data class ResultSet(
        @Json(name = "Result") val result: List<Result>
    )

    /**
     * Only image, estimated and forecast may be absent or null here; every other key must be
     * present with a non-null value.
     */
    @JsonClass(generateAdapter = true)
    data class Result(
        @Json(name = "TyphoonNumber") val typhoonNumber: String,
        @Json(name = "DisplayNumber") val displayNumber: String,
        @Json(name = "Name") val name: String,
        @Json(name = "RefTime") val refTime: String,
        @Json(name = "ObservationTime") val observationTime: String,
        @Json(name = "Mode") val mode: String,
        @Json(name = "Scale") val scale: String,
        @Json(name = "Intensity") val intensity: String,
        @Json(name = "Location") val location: String,
        @Json(name = "Coordinates") val coordinates: Coordinates,
        @Json(name = "CenterPressure") val centerPressure: CenterPressure,
        @Json(name = "MaxWindSpeed") val maxWindSpeed: String,
        @Json(name = "InstWindSpeed") val instWindSpeed: InstWindSpeed,
        @Json(name = "MovingDirection") val movingDirection: String,
        @Json(name = "MovingSpeed") val movingSpeed: MovingSpeed,
        @Json(name = "Gaikyo") val gaikyo: String,
        @Json(name = "Image") val image: Image?,
        @Json(name = "Estimated") val estimated: List<Estimated>?,
        @Json(name = "Forecast") val forecast: List<Forecast>?
    )

    @JsonClass(generateAdapter = true)
    data class Coordinates(
        @Json(name = "Lat") val lat: String,
        @Json(name = "Lon") val lon: String
    )

    @JsonClass(generateAdapter = true)
    data class CenterPressure(
        @Json(name = "0") val value: String,
        @Json(name = "@unit") val unit: String
    )

    @JsonClass(generateAdapter = true)
    data class InstWindSpeed(
        @Json(name = "0") val value: String,
        @Json(name = "@unit") val unit: String
    )

    @JsonClass(generateAdapter = true)
    data class MovingSpeed(
        @Json(name = "0") val value: String,
        @Json(name = "@unit") val unit: String
    )

    /**
     * The Url inside may itself be null, so a reader has to check both image and url before using
     * the link.
     */
    @JsonClass(generateAdapter = true)
    data class Image(
        @Json(name = "Url") val url: String?
    )

    /**
     * Estimated and Forecast declare the same ten fields and reuse Coordinates and the measurement
     * types, so changing one of those nested types affects Result, Estimated and Forecast alike.
     */
    @JsonClass(generateAdapter = true)
    data class Estimated(
        @Json(name = "RefTime") val refTime: String,
        @Json(name = "ObservationTime") val observationTime: String,
        @Json(name = "Intensity") val intensity: String,
        @Json(name = "Location") val location: String,
        @Json(name = "Coordinates") val coordinates: Coordinates,
        @Json(name = "CenterPressure") val centerPressure: CenterPressure,
        @Json(name = "MaxWindSpeed") val maxWindSpeed: String,
        @Json(name = "InstWindSpeed") val instWindSpeed: InstWindSpeed,
        @Json(name = "MovingDirection") val movingDirection: String,
        @Json(name = "MovingSpeed") val movingSpeed: MovingSpeed
    )

    /**
     * Each forecast entry requires all ten keys, even though the list that holds it in Result is
     * nullable.
     */
    @JsonClass(generateAdapter = true)
    data class Forecast(
        @Json(name = "RefTime") val refTime: String,
        @Json(name = "ObservationTime") val observationTime: String,
        @Json(name = "Intensity") val intensity: String,
        @Json(name = "Location") val location: String,
        @Json(name = "Coordinates") val coordinates: Coordinates,
        @Json(name = "CenterPressure") val centerPressure: CenterPressure,
        @Json(name = "MaxWindSpeed") val maxWindSpeed: String,
        @Json(name = "InstWindSpeed") val instWindSpeed: InstWindSpeed,
        @Json(name = "MovingDirection") val movingDirection: String,
        @Json(name = "MovingSpeed") val movingSpeed: MovingSpeed
    )
}
