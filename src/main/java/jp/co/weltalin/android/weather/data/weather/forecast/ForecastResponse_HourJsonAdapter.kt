/*
 * Converts one hourly forecast entry between JSON and ForecastResponse.Hour; unlike the daily
 * entry, all ten of its fields are required. fromJson fills nullable locals as names are matched
 * and skips names it does not know. After the closing brace it throws on the first required field
 * still unset, and toJson writes the ten keys back in the same order. Adapters for nested types
 * are looked up from Moshi once in the constructor and kept for every call, and one Int adapter
 * serves four numeric fields.
 */
package jp.co.weltalin.android.weather.data.weather.forecast

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ForecastResponse_HourJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ForecastResponse.Hour>() {
    /**
     * The index of each name here is the branch number used in fromJson ("temp" is 7, "snowFall"
     * is 9), so this list and the when must change together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("time", "refTime", "weather",
        "precip", "probPrecip", "windDirection", "windSpeed", "temp", "humidity", "snowFall")

    /**
     * Serves both time and refTime; "time" only labels it in lookup errors.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "time")

    private val weatherAdapter: JsonAdapter<ForecastResponse.Weather> =
        moshi.adapter<ForecastResponse.Weather>(ForecastResponse.Weather::class.java, emptySet(),
        "weather")

    private val precipAdapter: JsonAdapter<ForecastResponse.Precip> =
        moshi.adapter<ForecastResponse.Precip>(ForecastResponse.Precip::class.java, emptySet(),
        "precip")

    /**
     * This single primitive Int adapter reads probPrecip, temp, humidity and snowFall; the label
     * "probPrecip" only names it in lookup errors.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType,
        emptySet(), "probPrecip")

    private val windDirectionAdapter: JsonAdapter<ForecastResponse.WindDirection> =
        moshi.adapter<ForecastResponse.WindDirection>(ForecastResponse.WindDirection::class.java,
        emptySet(), "windDirection")

    private val windSpeedAdapter: JsonAdapter<ForecastResponse.WindSpeed> =
        moshi.adapter<ForecastResponse.WindSpeed>(ForecastResponse.WindSpeed::class.java,
        emptySet(), "windSpeed")

    public override fun fromJson(reader: JsonReader): ForecastResponse.Hour {
        var time: String? = null
        var refTime: String? = null
        var weather: ForecastResponse.Weather? = null
        var precip: ForecastResponse.Precip? = null
        var probPrecip: Int? = null
        var windDirection: ForecastResponse.WindDirection? = null
        var windSpeed: ForecastResponse.WindSpeed? = null
        // temp is a plain Int here, while the daily entry reads the same key through a
        // ForecastResponse.Temp object.
        var temp: Int? = null
        var humidity: Int? = null
        var snowFall: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Each required field throws as soon as its value is JSON null, before the
                // remaining names are read; a repeated key keeps its last value.
                0 -> time = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("time", "time",
                    reader)
                1 -> refTime = stringAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("refTime", "refTime", reader)
                2 -> weather = weatherAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("weather", "weather", reader)
                3 -> precip = precipAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("precip", "precip", reader)
                4 -> probPrecip = intAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("probPrecip", "probPrecip", reader)
                5 -> windDirection = windDirectionAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("windDirection", "windDirection", reader)
                6 -> windSpeed = windSpeedAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("windSpeed", "windSpeed", reader)
                // temp, humidity and snowFall share the probPrecip adapter, so all four are read
                // the same way as whole Int values.
                7 -> temp = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("temp", "temp",
                    reader)
                8 -> humidity = intAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("humidity", "humidity", reader)
                9 -> snowFall = intAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("snowFall", "snowFall", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Drops the unknown key's whole value, nested content included, so the loop
                    // resumes at the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For an entry that has every key except snowFall, the first nine checks pass and this
        // call fails on snowFall; checks run in argument order.
        return ForecastResponse.Hour(
            time = time ?: throw Util.missingProperty("time", "time", reader),
            refTime = refTime ?: throw Util.missingProperty("refTime", "refTime", reader),
            weather = weather ?: throw Util.missingProperty("weather", "weather", reader),
            precip = precip ?: throw Util.missingProperty("precip", "precip", reader),
            probPrecip = probPrecip ?: throw Util.missingProperty("probPrecip", "probPrecip",
                reader),
            windDirection = windDirection ?: throw Util.missingProperty("windDirection",
                "windDirection", reader),
            windSpeed = windSpeed ?: throw Util.missingProperty("windSpeed", "windSpeed", reader),
            temp = temp ?: throw Util.missingProperty("temp", "temp", reader),
            humidity = humidity ?: throw Util.missingProperty("humidity", "humidity", reader),
            snowFall = snowFall ?: throw Util.missingProperty("snowFall", "snowFall", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: ForecastResponse.Hour?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All ten keys are always written, since none of the Hour fields can be null.
        writer.beginObject()
        writer.name("time")
        stringAdapter.toJson(writer, value_.time)
        writer.name("refTime")
        stringAdapter.toJson(writer, value_.refTime)
        writer.name("weather")
        weatherAdapter.toJson(writer, value_.weather)
        writer.name("precip")
        precipAdapter.toJson(writer, value_.precip)
        writer.name("probPrecip")
        intAdapter.toJson(writer, value_.probPrecip)
        writer.name("windDirection")
        windDirectionAdapter.toJson(writer, value_.windDirection)
        writer.name("windSpeed")
        windSpeedAdapter.toJson(writer, value_.windSpeed)
        writer.name("temp")
        intAdapter.toJson(writer, value_.temp)
        writer.name("humidity")
        intAdapter.toJson(writer, value_.humidity)
        writer.name("snowFall")
        intAdapter.toJson(writer, value_.snowFall)
        writer.endObject()
    }

    /**
     * The capacity 43 equals 21 + 21 + 1, the length of the finished text.
     */
    public override fun toString(): String = buildString(43) {
            append("GeneratedJsonAdapter(").append("ForecastResponse.Hour").append(')')
        }
}
