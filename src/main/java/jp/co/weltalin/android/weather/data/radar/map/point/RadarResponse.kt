/*
 * Models a radar point response as a list of features, each holding properties with a required
 * summary and an optional weather list. In several places the Kotlin property names differ from
 * the JSON keys: rainfall becomes rainFall, rainstop becomes rainStop and rainsnow becomes
 * rainSnow. For that reason the @Json names, not the property names, must match the payload.
 * Nullable types mark the parts that may be absent or null.
 */
package jp.co.weltalin.android.weather.data.radar.map.point

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RadarResponse(
    @Json(name = "features")
    val features: List<Feature>
) {
    /**
     * Only properties is modeled; its adapter skips every other key of a feature.
     */
    @JsonClass(generateAdapter = true)
    data class Feature(
        @Json(name = "properties")
        val properties: Properties
    ) {
        @JsonClass(generateAdapter = true)
        data class Properties(
            @Json(name = "summary")
            val summary: Summary,
            @Json(name = "weatherList")
            val weatherList: WeatherList?
        ) {
            /**
             * message and now are required, while rainFall and rainStop may be null. The JSON key
             * rainfall appears both here, as an object, and inside Now, as a boolean.
             */
            @JsonClass(generateAdapter = true)
            data class Summary(
                @Json(name = "message")
                val message: String,
                @Json(name = "now")
                val now: Now,
                @Json(name = "rainfall")
                val rainFall: RainFall?,
                @Json(name = "rainstop")
                val rainStop: RainStop?
            ) {
                @JsonClass(generateAdapter = true)
                data class Now(
                    @Json(name = "rainfall")
                    val rainFall: Boolean,
                    @Json(name = "time")
                    val time: String
                )

                /**
                 * timeLeft is an Int and rain is a Double, so a fractional rain amount survives
                 * decoding but a fractional timeLeft does not fit.
                 */
                @JsonClass(generateAdapter = true)
                data class RainFall(
                    @Json(name = "rainfall")
                    val rainFall: Boolean,
                    @Json(name = "time")
                    val time: String,
                    @Json(name = "timeLeft")
                    val timeLeft: Int,
                    @Json(name = "rain")
                    val rain: Double,
                    @Json(name = "rainsnow")
                    val rainSnow: Int
                )

                @JsonClass(generateAdapter = true)
                data class RainStop(
                    @Json(name = "rainstop")
                    val rainStop: Boolean,
                    @Json(name = "time")
                    val time: String,
                    @Json(name = "timeLeft")
                    val timeLeft: Int
                )
            }

            @JsonClass(generateAdapter = true)
            data class Weather(
                @Json(name = "date")
                val date: String,
                @Json(name = "rain")
                val rain: Double,
                @Json(name = "rainsnow")
                val rainSnow: Int,
                @Json(name = "type")
                val type: String,
                @Json(name = "strength")
                val strength: String
            )

            /**
             * Both this wrapper and its weather list are nullable, so a caller must handle a null
             * weatherList, a null weather and an empty list as three separate cases.
             */
            @JsonClass(generateAdapter = true)
            data class WeatherList(
                @Json(name = "weather")
                val weather: List<Weather>?
            )
        }
    }
}
