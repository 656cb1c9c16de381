/*
 * Mirrors a snow depth response shaped as features[].properties, holding a summary message and a
 * weatherList of date, depth and type entries. Each class is marked so that Moshi uses its
 * dedicated adapter in this package instead of reflection. Every property is non-null, so each key
 * must be present.
 */
package jp.co.weltalin.android.weather.data.radar.map.point

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RadarSnowDepthResponse(
    @Json(name = "features") val features: List<Feature>
) {

    @JsonClass(generateAdapter = true)
    data class Feature(
            @Json(name = "properties") val properties: Properties
    )

    @JsonClass(generateAdapter = true)
    data class Properties(
        @Json(name = "summary") val summary: Summary,
        @Json(name = "weatherList") val weatherList: List<Weather>
    )

    @JsonClass(generateAdapter = true)
    data class Summary(
            @Json(name = "message") val message: String
    )

    @JsonClass(generateAdapter = true)
    data class Weather(
            @Json(name = "date") val date: String,
            @Json(name = "depth") val depth: Int,
            @Json(name = "type") val type: String
    )
}
