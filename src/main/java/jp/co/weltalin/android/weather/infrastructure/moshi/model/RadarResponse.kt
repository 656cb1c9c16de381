/*
 * Describes the radar JSON as nested data classes: a list of features, each holding properties
 * with a required summary and an optional weatherList. The summary carries a message, the current
 * state in Now, and optional RainFall and RainStop forecasts. WeatherList holds an optional list
 * of Weather entries. The @Json names map JSON keys to Kotlin names, so rainfall, rainstop and
 * rainsnow become rainFall, rainStop and rainSnow.
 */
package jp.co.weltalin.android.weather.infrastructure.moshi.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RadarResponse(
    @Json(name = "features")
    val features: List<Feature>
) {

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
            val weatherList: WeatherList?,
        ) {

            /**
             * The key rainfall holds an object at this level but a Boolean inside Now and
             * RainFall, so its type depends on how deeply it is nested.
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
                val rainStop: RainStop?,
            ) {

                @JsonClass(generateAdapter = true)
                data class Now(
                    @Json(name = "rainfall")
                    val rainFall: Boolean,
                    @Json(name = "time")
                    val time: String,
                )

                /**
                 * time stays the raw JSON string, and nothing here parses it or checks timeLeft.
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
                    val rainSnow: Int,
                )

                @JsonClass(generateAdapter = true)
                data class RainStop(
                    @Json(name = "rainstop")
                    val rainStop: Boolean,
                    @Json(name = "time")
                    val time: String,
                    @Json(name = "timeLeft")
                    val timeLeft: Int,
                )
            }

            /**
             * Both weatherList and its weather field are nullable, so a summary without a forecast
             * list still reads, and callers must handle null at two levels.
             */
            @JsonClass(generateAdapter = true)
            data class WeatherList(
                @Json(name = "weather")
                val weather: List<Weather>?,
            )

            /**
             * Weather sits beside WeatherList rather than inside it, and is reached only through
             * WeatherList.weather.
             */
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
                val strength: String,
            )
        }
    }
}
