/*
 * Maps ForecastResponse.WindDirection to and from a JSON object with two required fields, an
 * integer code and a string name. Each field is handled by its own Moshi adapter, built once per
 * instance. fromJson walks the object's keys, skips those not in options, and builds the result
 * after endObject. toJson writes code, then name.
 */
package jp.co.weltalin.android.weather.data.weather.forecast

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ForecastResponse_WindDirectionJsonAdapter(moshi: Moshi) :
    JsonAdapter<ForecastResponse.WindDirection>() {
    private val options: JsonReader.Options = JsonReader.Options.of("code", "name")
    private val codeAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet<Annotation>(), "code")
    private val nameAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet<Annotation>(), "name")

    override fun fromJson(reader: JsonReader): ForecastResponse.WindDirection {
        var code: Int? = null
        var name: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // 0 and 1 follow the order of names in options. A JSON null for either key fails at
            // once, before the object is fully read.
            when (reader.selectName(options)) {
                0 -> code = codeAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("code", "code", reader)
                1 -> name = nameAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("name", "name", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This runs only after the whole object is consumed, so a missing key is reported only
        // here. If both keys are missing, code is checked first and its error is the one thrown.
        return ForecastResponse.WindDirection(
            code = code ?: throw Util.missingProperty("code", "code", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ForecastResponse.WindDirection?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        codeAdapter.toJson(writer, value_.code)
        writer.name("name")
        nameAdapter.toJson(writer, value_.name)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ForecastResponse.WindDirection)"
}
