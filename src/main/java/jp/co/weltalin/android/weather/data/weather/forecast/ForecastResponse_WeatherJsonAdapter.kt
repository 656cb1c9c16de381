/*
 * Converts a JSON object with a required integer code and a required string telop into
 * ForecastResponse.Weather and back. Each field has its own Moshi adapter, created at
 * construction. fromJson accepts the keys in any order, ignores unknown keys, and fails if either
 * field is missing or null. toJson writes code, then telop.
 */
package jp.co.weltalin.android.weather.data.weather.forecast

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ForecastResponse_WeatherJsonAdapter(moshi: Moshi) : JsonAdapter<ForecastResponse.Weather>() {
    private val options: JsonReader.Options = JsonReader.Options.of("code", "telop")
    private val codeAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet<Annotation>(), "code")
    private val telopAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet<Annotation>(), "telop")

    override fun fromJson(reader: JsonReader): ForecastResponse.Weather {
        var code: Int? = null
        var telop: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Example: {"telop":"x","code":100} fills both locals despite the reversed order.
            // {"code":100} ends the loop with telop still null and fails below.
            when (reader.selectName(options)) {
                0 -> {
                    code = codeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
                }
                1 -> {
                    telop = telopAdapter.fromJson(reader) ?: throw Util.unexpectedNull("telop", "telop", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ForecastResponse.Weather(
            code = code ?: throw Util.missingProperty("code", "code", reader),
            telop = telop ?: throw Util.missingProperty("telop", "telop", reader)
        )
    }

    /**
     * Null input is rejected here instead of being written. Callers that need null output wrap
     * this adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: ForecastResponse.Weather?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        codeAdapter.toJson(writer, value_.code)
        writer.name("telop")
        telopAdapter.toJson(writer, value_.telop)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ForecastResponse.Weather)"
}
