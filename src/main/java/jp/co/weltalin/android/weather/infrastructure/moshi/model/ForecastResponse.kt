/*
 * Describes the forecast JSON as nested Moshi data classes that Moshi reads through
 * annotation-driven adapters. The tree runs from forecast to a result list, and each Result holds
 * lists of Hour and Day entries. Those entries share the small Weather, Precip, Temp,
 * WindDirection, WindSpeed and PrecipDetail types. Each @Json name matches its property name, so
 * renaming a property leaves the JSON key alone. A non-null property that is missing or null in
 * the JSON makes decoding throw, while nullable properties fall back to null.
 */
package jp.co.weltalin.android.weather.infrastructure.moshi.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ForecastResponse(
    @Json(name = "forecast")
    val forecast: Forecast,
) {

    /**
     * The top-level "forecast" object holds only this list.
     */
    @JsonClass(generateAdapter = true)
    data class Forecast(
        @Json(name = "result")
        val result: List<Result>
    )

    /**
     * hour and hour3 use the same Hour shape. All three lists are required, but each may be empty.
     */
    @JsonClass(generateAdapter = true)
    data class Result(
        @Json(name = "hour")
        val hour: List<Hour>,

        @Json(name = "hour3")
        val hour3: List<Hour>,

        @Json(name = "day")
        val day: List<Day>,
    )

    /**
     * Every field here is non-null, so a single absent key fails the whole response. The time
     * fields stay raw strings and are not parsed here.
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
        val snowFall: Int,
    )

    /**
     * Only date, refTime, weather, temp and probPrecip are required. The remaining fields may be
     * absent and then decode to null.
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
        val reliability: String?,
    )

    @JsonClass(generateAdapter = true)
    data class Weather(
        @Json(name = "code")
        val code: Int,
        @Json(name = "telop")
        val telop: String
    )

    @JsonClass(generateAdapter = true)
    data class Precip(
        @Json(name = "value")
        val value: String
    )

    /**
     * min and max must be present. The Diff, Lower and Upper values are optional.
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
        val maxUpper: Int?,
    )

    /**
     * Each entry pairs an integer value with a time kept as a string.
     */
    @JsonClass(generateAdapter = true)
    data class PrecipDetail(
        @Json(name = "value")
        val value: Int,
        @Json(name = "time")
        val time: String,
    )

    /**
     * Carries a numeric code next to its display name.
     */
    @JsonClass(generateAdapter = true)
    data class WindDirection(
        @Json(name = "code")
        val code: Int,
        @Json(name = "name")
        val name: String
    )

    /**
     * Unlike Precip.value, this value is an integer, so a quoted number in the JSON fails to
     * decode.
     */
    @JsonClass(generateAdapter = true)
    data class WindSpeed(
        @Json(name = "value")
        val value: Int
    )
}
