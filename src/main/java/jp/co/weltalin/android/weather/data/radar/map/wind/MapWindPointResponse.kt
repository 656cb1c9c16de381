/*
 * Describes the wind-point map payload as nested immutable classes: a list of features, each
 * pairing a latitude/longitude coordinate with properties that hold an observation string and a
 * wrapped list of weather entries. Each class carries @JsonClass(generateAdapter = true), so Moshi
 * resolves it through a companion adapter class named after it, such as
 * MapWindPointResponse_FeatureJsonAdapter.
 */
package jp.co.weltalin.android.weather.data.radar.map.wind

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MapWindPointResponse(
    @Json(name = "features") val features: List<Feature>
) {

    @JsonClass(generateAdapter = true)
    data class Feature(
        @Json(name = "coordinates") val coordinates: Coordinate,
        @Json(name = "properties") val properties: Properties
    ) {

        @JsonClass(generateAdapter = true)
        data class Coordinate(
            @Json(name = "latitude") val latitude: Double,
            @Json(name = "longitude") val longitude: Double
        )

        @JsonClass(generateAdapter = true)
        data class Properties(
            @Json(name = "observation") val observation: String,
            @Json(name = "weatherList") val weatherList: WeatherList
        ) {
            @JsonClass(generateAdapter = true)
            data class WeatherList(
                @Json(name = "weather") val weather: List<Weather>
            ) {
                /**
                 * Only overview is nullable in this model; speed and date are kept as strings,
                 * while directionAngle is read as a Double.
                 */
                @JsonClass(generateAdapter = true)
                data class Weather(
                    @Json(name = "type") val type: String,
                    @Json(name = "date") val date: String,
                    @Json(name = "speed") val speed: String,
                    @Json(name = "directionAngle") val directionAngle: Double,
                    @Json(name = "directionExpression") val directionExpression: String,
                    @Json(name = "overview") val overview: String?
                )
            }
        }
    }
}
