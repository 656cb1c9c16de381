/*
 * Converts one day's entry of the forecast between JSON and ForecastResponse.Day. fromJson
 * collects each recognized key into a nullable local and skips unknown keys. After the closing
 * brace it checks that the five required fields (date, refTime, weather, temp, probPrecip) arrived
 * and passes the other six through as possibly null. Nested objects and the precipitation-detail
 * list go to adapters fetched from Moshi once at construction and reused on every call, and toJson
 * writes all eleven keys in a fixed order.
 */
package jp.co.weltalin.android.weather.data.weather.forecast

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class ForecastResponse_DayJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ForecastResponse.Day>() {
    /**
     * Order matters: selectName returns the index of the matched name in this list, and each
     * branch of the when in fromJson is numbered to match, so inserting a name here shifts every
     * later branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("date", "refTime", "weather",
        "temp", "probPrecip", "probPrecipDetail", "wind", "wave", "sunrise", "sunset", "reliability")

    /**
     * Shared by date and refTime; the last argument only labels the field in Moshi's lookup error
     * messages.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "date")

    private val weatherAdapter: JsonAdapter<ForecastResponse.Weather> =
        moshi.adapter<ForecastResponse.Weather>(ForecastResponse.Weather::class.java, emptySet(),
        "weather")

    private val tempAdapter: JsonAdapter<ForecastResponse.Temp> =
        moshi.adapter<ForecastResponse.Temp>(ForecastResponse.Temp::class.java, emptySet(), "temp")

    /**
     * Requesting the primitive type gives an adapter for a non-null Int, used only for probPrecip
     * in this class.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType,
        emptySet(), "probPrecip")

    private val listOfPrecipDetailAdapter: JsonAdapter<List<ForecastResponse.PrecipDetail>> =
        moshi.adapter<List<ForecastResponse.PrecipDetail>>(Types.newParameterizedType(List::class.java,
        ForecastResponse.PrecipDetail::class.java), emptySet(), "probPrecipDetail")

    /**
     * Same String type as stringAdapter but declared nullable, so a JSON null for wind, wave,
     * sunrise, sunset or reliability is stored as null instead of raising an error.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, emptySet(), "wind")

    public override fun fromJson(reader: JsonReader): ForecastResponse.Day {
        var date: String? = null
        var refTime: String? = null
        var weather: ForecastResponse.Weather? = null
        var temp: ForecastResponse.Temp? = null
        var probPrecip: Int? = null
        var probPrecipDetail: List<ForecastResponse.PrecipDetail>? = null
        var wind: String? = null
        var wave: String? = null
        var sunrise: String? = null
        var sunset: String? = null
        var reliability: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Required fields fail immediately on an explicit null, before the rest of the
                // object is read; a key that appears twice keeps its last value.
                0 -> date = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("date", "date",
                    reader)
                1 -> refTime = stringAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("refTime", "refTime", reader)
                2 -> weather = weatherAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("weather", "weather", reader)
                3 -> temp = tempAdapter.fromJson(reader) ?: throw Util.unexpectedNull("temp", "temp",
                    reader)
                4 -> probPrecip = intAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("probPrecip", "probPrecip", reader)
                // Optional fields accept null directly: {"probPrecipDetail":null} leaves the local
                // null, exactly as if the key were omitted.
                5 -> probPrecipDetail = listOfPrecipDetailAdapter.fromJson(reader)
                6 -> wind = nullableStringAdapter.fromJson(reader)
                7 -> wave = nullableStringAdapter.fromJson(reader)
                8 -> sunrise = nullableStringAdapter.fromJson(reader)
                9 -> sunset = nullableStringAdapter.fromJson(reader)
                10 -> reliability = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Drops the unknown key's entire value, however deeply nested, so the loop
                    // resumes at the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing required keys are reported only here, after the object is fully read; for
        // {"date":"x"} the first failure is refTime, because the checks run in argument order.
        return ForecastResponse.Day(
            date = date ?: throw Util.missingProperty("date", "date", reader),
            refTime = refTime ?: throw Util.missingProperty("refTime", "refTime", reader),
            weather = weather ?: throw Util.missingProperty("weather", "weather", reader),
            temp = temp ?: throw Util.missingProperty("temp", "temp", reader),
            probPrecip = probPrecip ?: throw Util.missingProperty("probPrecip", "probPrecip",
                reader),
            probPrecipDetail = probPrecipDetail,
            wind = wind,
            wave = wave,
            sunrise = sunrise,
            sunset = sunset,
            reliability = reliability
        )
    }

    public override fun toJson(writer: JsonWriter, value_: ForecastResponse.Day?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Nullable fields are still written with their name; whether a null value actually appears
        // in the output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("date")
        stringAdapter.toJson(writer, value_.date)
        writer.name("refTime")
        stringAdapter.toJson(writer, value_.refTime)
        writer.name("weather")
        weatherAdapter.toJson(writer, value_.weather)
        writer.name("temp")
        tempAdapter.toJson(writer, value_.temp)
        writer.name("probPrecip")
        intAdapter.toJson(writer, value_.probPrecip)
        writer.name("probPrecipDetail")
        listOfPrecipDetailAdapter.toJson(writer, value_.probPrecipDetail)
        writer.name("wind")
        nullableStringAdapter.toJson(writer, value_.wind)
        writer.name("wave")
        nullableStringAdapter.toJson(writer, value_.wave)
        writer.name("sunrise")
        nullableStringAdapter.toJson(writer, value_.sunrise)
        writer.name("sunset")
        nullableStringAdapter.toJson(writer, value_.sunset)
        writer.name("reliability")
        nullableStringAdapter.toJson(writer, value_.reliability)
        writer.endObject()
    }

    /**
     * The capacity 42 is exactly 21 + 20 + 1 characters of the three appended pieces, so the
     * builder never has to grow.
     */
    public override fun toString(): String = buildString(42) {
            append("GeneratedJsonAdapter(").append("ForecastResponse.Day").append(')')
        }
}
