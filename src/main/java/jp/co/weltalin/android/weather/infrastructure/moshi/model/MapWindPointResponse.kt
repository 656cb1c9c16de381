/*
 * Describes the JSON shape of a wind point response as nested immutable data classes: a list of
 * features, each holding a latitude and longitude pair and properties with an observation string
 * and a list of weather entries. Every class carries @JsonClass(generateAdapter = true), so Moshi
 * reads and writes it through a companion adapter class such as MapWindPointResponseJsonAdapter.
 * The @Json names fix the JSON keys independently of the Kotlin property names.
 */
package jp.co.weltalin.android.weather.infrastructure.moshi.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MapWindPointResponse(
    @Json(name = "features")
    val features: List<Feature>
) {
    @JsonClass(generateAdapter = true)
    data class Feature(
        @Json(name = "coordinates")
        val coordinates: Coordinate,
        @Json(name = "properties")
        val properties: Properties
    ) {
        @JsonClass(generateAdapter = true)
        data class Coordinate(
            @Json(name = "latitude")
            val latitude: Double,
            @Json(name = "longitude")
            val longitude: Double
        )

        @JsonClass(generateAdapter = true)
        data class Properties(
            @Json(name = "observation")
            val observation: String,
            @Json(name = "weatherList")
            val weatherList: WeatherList
        ) {
            @JsonClass(generateAdapter = true)
            data class WeatherList(
                @Json(name = "weather")
                val weather: List<Weather>
            ) {
                /**
                 * Of all the fields in this tree, overview alone has a nullable type, so it is the
                 * only value here that may hold null. Speed is kept as a String, while
                 * directionAngle is a Double.
                 */
                @JsonClass(generateAdapter = true)
                data class Weather(
                    @Json(name = "type")
                    val type: String,
                    @Json(name = "date")
                    val date: String,
                    @Json(name = "speed")
                    val speed: String,
                    @Json(name = "directionAngle")
                    val directionAngle: Double,
                    @Json(name = "directionExpression")
                    val directionExpression: String,
                    @Json(name = "overview") // nullable
                    val overview: String?
                )
            }
        }
    }
}
