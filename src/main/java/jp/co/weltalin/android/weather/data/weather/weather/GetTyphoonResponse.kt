/*
 * Parses a typhoon response JSON into Kotlin data classes through Moshi generated adapters.
 * GetTyphoonResponse holds a ResultSet whose Result list has one entry per typhoon. Each Result
 * carries its current state plus optional Estimated and Forecast lists. Those lists reuse the
 * shared Coordinates, CenterPressure, InstWindSpeed and MovingSpeed types. Every measurement is
 * kept as a String, so callers parse numbers themselves, and the extra getters only alias existing
 * fields.
 */
package jp.co.weltalin.android.weather.data.weather.weather

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetTyphoonResponse (
    @Json(name = "ResultSet") val resultSet: ResultSet
) {
    @JsonClass(generateAdapter = true)
    data class ResultSet (
        @Json(name = "Result") val result: List<Result>
    ) {
        /**
         * Returns the same list as result. An empty Result array gives an empty list, while a
         * missing or null array makes parsing fail, since result is non-null with no default.
         */
        val results: List<Result> get() = result
    }

    /**
     * Constructor fields without defaults are required and non-null, so a missing or null key
     * makes the generated adapter throw. Fields defaulting to "" fall back to an empty string only
     * when the key is absent. Image, Estimated and Forecast are nullable and become null when
     * absent.
     */
    @JsonClass(generateAdapter = true)
    data class Result (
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
        @Json(name = "Forecast") val forecast: List<Forecast>?,
        @Json(name = "Kind") val kind: String = "",
        @Json(name = "StartTime") val startTime: String = "",
        @Json(name = "EndTime") val endTime: String = "",
        @Json(name = "StormRadius") val stormRadius: String = "",
        @Json(name = "GaleRadius") val galeRadius: String = "",
        @Json(name = "StrongRadius") val strongRadius: String = "",
        @Json(name = "CircleRadius") val circleRadius: String = "",
        @Json(name = "Remark") val remark: String = ""
    ) {
        // Read-only aliases of typhoonNumber and displayNumber that store nothing of their own.
        val id: String get() = typhoonNumber
        val number: String get() = displayNumber
    }

    @JsonClass(generateAdapter = true)
    data class Coordinates (
        @Json(name = "Lat") val lat: String,
        @Json(name = "Lon") val lon: String
    ) {
        /**
         * The raw strings from Lat and Lon are returned as they are; no conversion to numbers
         * happens here.
         */
        val latitude: String get() = lat
        val longitude: String get() = lon
    }

    @JsonClass(generateAdapter = true)
    data class CenterPressure (
        @Json(name = "0") val value: String,
        @Json(name = "@unit") val unit: String
    )

    @JsonClass(generateAdapter = true)
    data class InstWindSpeed (
        @Json(name = "0") val value: String,
        @Json(name = "@unit") val unit: String
    )

    @JsonClass(generateAdapter = true)
    data class MovingSpeed (
        @Json(name = "0") val value: String,
        @Json(name = "@unit") val unit: String
    )

    /**
     * url is nullable, so an Image object with a null or missing Url still parses.
     */
    @JsonClass(generateAdapter = true)
    data class Image (
        @Json(name = "Url") val url: String?
    )

    /**
     * The ten leading fields are required. StartTime, EndTime and Radius default to empty strings
     * when absent.
     */
    @JsonClass(generateAdapter = true)
    data class Estimated (
        @Json(name = "RefTime") val refTime: String,
        @Json(name = "ObservationTime") val observationTime: String,
        @Json(name = "Intensity") val intensity: String,
        @Json(name = "Location") val location: String,
        @Json(name = "Coordinates") val coordinates: Coordinates,
        @Json(name = "CenterPressure") val centerPressure: CenterPressure,
        @Json(name = "MaxWindSpeed") val maxWindSpeed: String,
        @Json(name = "InstWindSpeed") val instWindSpeed: InstWindSpeed,
        @Json(name = "MovingDirection") val movingDirection: String,
        @Json(name = "MovingSpeed") val movingSpeed: MovingSpeed,
        @Json(name = "StartTime") val startTime: String = "",
        @Json(name = "EndTime") val endTime: String = "",
        @Json(name = "Radius") val radius: String = ""
    ) {
        // Shortcuts into the nested Coordinates, so a coordinates.lat of "25.0" comes back as
        // latitude "25.0" unchanged.
        val latitude: String get() = coordinates.lat
        val longitude: String get() = coordinates.lon
    }

    /**
     * Same fields, requirements and defaults as Estimated, filled from the Forecast array.
     */
    @JsonClass(generateAdapter = true)
    data class Forecast (
        @Json(name = "RefTime") val refTime: String,
        @Json(name = "ObservationTime") val observationTime: String,
        @Json(name = "Intensity") val intensity: String,
        @Json(name = "Location") val location: String,
        @Json(name = "Coordinates") val coordinates: Coordinates,
        @Json(name = "CenterPressure") val centerPressure: CenterPressure,
        @Json(name = "MaxWindSpeed") val maxWindSpeed: String,
        @Json(name = "InstWindSpeed") val instWindSpeed: InstWindSpeed,
        @Json(name = "MovingDirection") val movingDirection: String,
        @Json(name = "MovingSpeed") val movingSpeed: MovingSpeed,
        @Json(name = "StartTime") val startTime: String = "",
        @Json(name = "EndTime") val endTime: String = "",
        @Json(name = "Radius") val radius: String = ""
    ) {
        /**
         * Same lookup into the nested Coordinates as Estimated uses.
         */
        val latitude: String get() = coordinates.lat
        val longitude: String get() = coordinates.lon
    }
}
