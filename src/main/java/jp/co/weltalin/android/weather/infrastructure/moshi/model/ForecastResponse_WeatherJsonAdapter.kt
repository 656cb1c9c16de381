/*
 * Maps a JSON object with an integer "code" and a string "telop" to ForecastResponse.Weather and
 * back. Both keys are required. fromJson throws on a null value as soon as it is read, and on a
 * missing key once the object is closed. Unknown keys are skipped.
 */
package jp.co.weltalin.android.weather.infrastructure.moshi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * ForecastResponse#Weatherの JsonAdapterクラスです。
 */
@Suppress(
    "DEPRECATION", "UNREACHABLE_CODE", "unused", "USELESS_ELVIS", "EXTENSION_SHADOWED_BY_MEMBER",
    "PLATFORM_CLASS_MAPPED_TO_KOTLIN",
)
public class ForecastResponse_WeatherJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ForecastResponse.Weather>() {

    /**
     * "code" is index 0 and "telop" is index 1 for selectName.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("code", "telop")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.java, setOf(), "code")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, setOf(), "telop")

    /**
     * Capacity 46 equals the label length: 21 + 24 + 1.
     */
    public override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(")
        append("ForecastResponse.Weather")
        append(')')
    }

    public override fun fromJson(reader: JsonReader): ForecastResponse.Weather? {
        var code_: Int? = null
        var code_1: Int? = null
        var telop_: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // code_1 keeps the decoded number and is the value passed to the constructor;
                    // code_ holds the same value for the null test.
                    code_1 = nullableIntAdapter.fromJson(reader)
                    code_ = code_1
                    if (code_ == null) {
                        throw Util.unexpectedNull("code", "code", reader)
                    }
                }
                1 -> {
                    // An empty string is non-null and is accepted as the telop.
                    telop_ = nullableStringAdapter.fromJson(reader)
                    if (telop_ == null) {
                        throw Util.unexpectedNull("telop", "telop", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For {"telop":"x"} code_1 stays null, so the elvis throws missingProperty for "code".
        return ForecastResponse.Weather(
            code = code_1 ?: throw Util.missingProperty("code", "code", reader),
            telop = telop_ ?: throw Util.missingProperty("telop", "telop", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: ForecastResponse.Weather?) {
        // A null model is rejected here; wrapping the adapter with nullSafe() handles null before
        // this point is reached.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        nullableIntAdapter.toJson(writer, value_.code)
        writer.name("telop")
        nullableStringAdapter.toJson(writer, value_.telop)
        writer.endObject()
    }
}
