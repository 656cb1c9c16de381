/*
 * Models a forecast JSON payload as nested data classes with Moshi-generated adapters, read
 * top-down as ForecastResponse, then Forecast holding a list of Result, each Result holding hour,
 * hour3 and day lists. Hour and Day entries share Weather, and their values are wrapped in small
 * leaf classes. Every class here implements Serializable with its own fixed serialVersionUID, so a
 * parsed response can go through Java serialization as one object graph.
 */
package jp.co.weltalin.android.weather.data.weather.forecast

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class ForecastResponse(
    @Json(name = "forecast")
    val forecast: Forecast
) : Serializable {

    @JsonClass(generateAdapter = true)
    data class Forecast(
        @Json(name = "result")
        val result: List<Result>
    ) : Serializable {

        companion object {
            /**
             * With the ID pinned at 1, serialized instances still read back after compatible field
             * changes; a changed ID makes older data fail to deserialize.
             */
            private const val serialVersionUID: Long = 1L
        }
    }

    /**
     * The hour and hour3 lists both use the Hour shape, so the same fields and the same required
     * keys apply to both.
     */
    @JsonClass(generateAdapter = true)
    data class Result(
        @Json(name = "hour")
        val hour: List<Hour>,
        @Json(name = "hour3")
        val hour3: List<Hour>,
        @Json(name = "day")
        val day: List<Day>
    ) : Serializable {

        companion object {
            private const val serialVersionUID: Long = 1L
        }
    }

    /**
     * Every property is non-null, so the generated adapter throws a JsonDataException when any of
     * these keys is missing or null, and the whole parse fails.
     */
    @JsonClass(generateAdapter = true)
    data class Hour(
        @Json(name = "time")
        val time: String,
        @Json(name = "refTime")
        val refTime: String,
        @Json(name = "weather")
        val weather: Weather,
        @Json(name = "precip")
        val precip: Precip,
        @Json(name = "probPrecip")
        val probPrecip: Int,
        @Json(name = "windDirection")
        val windDirection: WindDirection,
        @Json(name = "windSpeed")
        val windSpeed: WindSpeed,
        @Json(name = "temp")
        val temp: Int,
        @Json(name = "humidity")
        val humidity: Int,
        @Json(name = "snowFall")
        val snowFall: Int
    ) : Serializable {

        companion object {
            private const val serialVersionUID: Long = 1L
        }
    }

    /**
     * Only date, refTime, weather, temp and probPrecip are required; the nullable fields become
     * null when their keys are absent instead of failing the parse.
     */
    @JsonClass(generateAdapter = true)
    data class Day(
        @Json(name = "date")
        val date: String,
        @Json(name = "refTime")
        val refTime: String,
        @Json(name = "weather")
        val weather: Weather,
        @Json(name = "temp")
        val temp: Temp,
        @Json(name = "probPrecip")
        val probPrecip: Int,
        @Json(name = "probPrecipDetail")
        val probPrecipDetail: List<PrecipDetail>?,
        @Json(name = "wind")
        val wind: String?,
        @Json(name = "wave")
        val wave: String?,
        @Json(name = "sunrise")
        val sunrise: String?,
        @Json(name = "sunset")
        val sunset: String?,
        @Json(name = "reliability")
        val reliability: String?
    ) : Serializable {

        companion object {
            private const val serialVersionUID: Long = 1L
        }
    }

    @JsonClass(generateAdapter = true)
    data class Weather(
        @Json(name = "code")
        val code: Int,
        @Json(name = "telop")
        val telop: String
    ) : Serializable {

        companion object {
            private const val serialVersionUID: Long = 1L
        }
    }

    /**
     * The value is held as a String, unlike the Int quantities, so any numeric use must be parsed
     * by the caller.
     */
    @JsonClass(generateAdapter = true)
    data class Precip(
        @Json(name = "value")
        val value: String
    ) : Serializable {

        companion object {
            private const val serialVersionUID: Long = 1L
        }
    }

    @JsonClass(generateAdapter = true)
    data class WindDirection(
        @Json(name = "code")
        val code: Int,
        @Json(name = "name")
        val name: String
    ) : Serializable {

        companion object {
            private const val serialVersionUID: Long = 1L
        }
    }

    @JsonClass(generateAdapter = true)
    data class WindSpeed(
        @Json(name = "value")
        val value: Int
    ) : Serializable {

        companion object {
            private const val serialVersionUID: Long = 1L
        }
    }

    /**
     * Only min and max are required; the diff and bound fields may be null.
     */
    @JsonClass(generateAdapter = true)
    data class Temp(
        @Json(name = "min")
        val min: Int,
        @Json(name = "minDiff")
        val minDiff: Int?,
        @Json(name = "minLower")
        val minLower: Int?,
        @Json(name = "minUpper")
        val minUpper: Int?,
        @Json(name = "max")
        val max: Int,
        @Json(name = "maxDiff")
        val maxDiff: Int?,
        @Json(name = "maxLower")
        val maxLower: Int?,
        @Json(name = "maxUpper")
        val maxUpper: Int?
    ) : Serializable {

        companion object {
            private const val serialVersionUID: Long = 1L
        }
    }

    /**
     * Each entry pairs an Int value with its time text inside a Day's probPrecipDetail list.
     */
    @JsonClass(generateAdapter = true)
    data class PrecipDetail(
        @Json(name = "value")
        val value: Int,
        @Json(name = "time")
        val time: String
    ) : Serializable {

        companion object {
            private const val serialVersionUID: Long = 1L
        }
    }

    /**
     * Serializing the outer response also writes every nested object, so each nested class must
     * stay Serializable.
     */
    companion object {
        private const val serialVersionUID: Long = 1L
    }
}
