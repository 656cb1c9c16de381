/*
 * Converts between JSON objects and ForecastResponse.Hour, where all ten keys are required and
 * none may be null. fromJson scans the keys in any order, stores each value in a local according
 * to its options index and skips unknown keys. It then checks every local after endObject. toJson
 * writes the ten keys back in options order. Six adapters are created per instance, and intAdapter
 * serves four of the numeric keys.
 */
package jp.co.weltalin.android.weather.infrastructure.moshi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class ForecastResponse_HourJsonAdapter(moshi: Moshi) : JsonAdapter<ForecastResponse.Hour>() {
    /**
     * Each name's position is the number in fromJson's when, for example "temp" is 7 and
     * "snowFall" is 9, so reordering this list means renumbering the branches.
     */
    val options: JsonReader.Options = JsonReader.Options.of(
        "time", "refTime", "weather", "precip", "probPrecip", "windDirection", "windSpeed", "temp",
        "humidity", "snowFall"
    )

    /**
     * Used for both time and refTime.
     */
    val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "time"
    )

    val weatherAdapter: JsonAdapter<ForecastResponse.Weather> = moshi.adapter(
        ForecastResponse.Weather::class.java, emptySet(), "weather"
    )

    val precipAdapter: JsonAdapter<ForecastResponse.Precip> = moshi.adapter(
        ForecastResponse.Precip::class.java, emptySet(), "precip"
    )

    /**
     * One primitive int adapter serves probPrecip, temp, humidity and snowFall; "probPrecip" is
     * only the name passed when it was created.
     */
    val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!, emptySet(), "probPrecip"
    )

    /**
     * windDirection and windSpeed each use their own typed adapter, so their JSON shape is decided
     * by the adapters Moshi returns for those classes.
     */
    val windDirectionAdapter: JsonAdapter<ForecastResponse.WindDirection> =
        moshi.adapter(ForecastResponse.WindDirection::class.java, emptySet(), "windDirection")

    val windSpeedAdapter: JsonAdapter<ForecastResponse.WindSpeed> = moshi.adapter(
        ForecastResponse.WindSpeed::class.java, emptySet(), "windSpeed"
    )

    override fun fromJson(reader: JsonReader): ForecastResponse.Hour {
        var time: String? = null
        var refTime: String? = null
        var weather: ForecastResponse.Weather? = null
        var precip: ForecastResponse.Precip? = null
        var probPrecip: Int? = null
        var windDirection: ForecastResponse.WindDirection? = null
        var windSpeed: ForecastResponse.WindSpeed? = null
        // temp is a plain Int here, whereas Day reads temp through ForecastResponse.Temp.
        var temp: Int? = null
        var humidity: Int? = null
        var snowFall: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // For a key that appears twice, the later assignment wins; a present but null value
            // throws unexpectedNull at that key.
            when (reader.selectName(options)) {
                0 -> time = stringAdapter.fromJson(
                    reader
                ) ?: throw unexpectedNull("time", "time", reader)

                1 -> refTime = stringAdapter.fromJson(
                    reader
                ) ?: throw unexpectedNull("refTime", "refTime", reader)

                2 -> weather = weatherAdapter.fromJson(
                    reader
                ) ?: throw unexpectedNull("weather", "weather", reader)

                3 -> precip = precipAdapter.fromJson(
                    reader
                ) ?: throw unexpectedNull("precip", "precip", reader)

                4 -> probPrecip = intAdapter.fromJson(
                    reader
                ) ?: throw unexpectedNull("probPrecip", "probPrecip", reader)

                5 -> windDirection = windDirectionAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "windDirection", "windDirection", reader
                )

                6 -> windSpeed = windSpeedAdapter.fromJson(
                    reader
                ) ?: throw unexpectedNull("windSpeed", "windSpeed", reader)

                7 -> temp = intAdapter.fromJson(
                    reader
                ) ?: throw unexpectedNull("temp", "temp", reader)

                8 -> humidity = intAdapter.fromJson(
                    reader
                ) ?: throw unexpectedNull("humidity", "humidity", reader)

                9 -> snowFall = intAdapter.fromJson(
                    reader
                ) ?: throw unexpectedNull("snowFall", "snowFall", reader)

                -1 -> {
                    // On -1 the unmatched name is still pending, so it is skipped first and then
                    // its value, keeping the reader on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All ten checks run in argument order after the object is consumed, so for {"time":"t"}
        // the error names refTime first.
        return ForecastResponse.Hour(
            time ?: throw missingProperty("time", "time", reader),
            refTime ?: throw missingProperty("refTime", "refTime", reader),
            weather ?: throw missingProperty("weather", "weather", reader),
            precip ?: throw missingProperty("precip", "precip", reader),
            probPrecip ?: throw missingProperty("probPrecip", "probPrecip", reader),
            windDirection ?: throw missingProperty("windDirection", "windDirection", reader),
            windSpeed ?: throw missingProperty("windSpeed", "windSpeed", reader),
            temp ?: throw missingProperty("temp", "temp", reader),
            humidity ?: throw missingProperty("humidity", "humidity", reader),
            snowFall ?: throw missingProperty("snowFall", "snowFall", reader)
        )
    }

    /**
     * A null value throws instead of writing a JSON null; nullSafe() is the wrapper that permits
     * null.
     */
    override fun toJson(writer: JsonWriter, value: ForecastResponse.Hour?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        // Keys are always written in options order, so reading an object and writing it back may
        // reorder its keys and leaves out any unknown keys that were skipped.
        writer.beginObject()
        writer.name("time")
        stringAdapter.toJson(writer, value.time)
        writer.name("refTime")
        stringAdapter.toJson(writer, value.refTime)
        writer.name("weather")
        weatherAdapter.toJson(writer, value.weather)
        writer.name("precip")
        precipAdapter.toJson(writer, value.precip)
        writer.name("probPrecip")
        intAdapter.toJson(writer, value.probPrecip)
        writer.name("windDirection")
        windDirectionAdapter.toJson(writer, value.windDirection)
        writer.name("windSpeed")
        windSpeedAdapter.toJson(writer, value.windSpeed)
        writer.name("temp")
        intAdapter.toJson(writer, value.temp)
        writer.name("humidity")
        intAdapter.toJson(writer, value.humidity)
        writer.name("snowFall")
        intAdapter.toJson(writer, value.snowFall)
        writer.endObject()
    }

    /**
     * 43 is the exact length: 21 for "GeneratedJsonAdapter(", 21 for "ForecastResponse.Hour" and 1
     * for ")".
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("ForecastResponse.Hour").append(')')
    }
}
