/*
 * Converts ForecastResponse.WindSpeed to and from a JSON object whose only known key, value, holds
 * a required integer. A Moshi Int adapter obtained at construction decodes it. Unknown keys are
 * skipped, and a missing or null value makes fromJson fail.
 */
package jp.co.weltalin.android.weather.data.weather.forecast

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ForecastResponse_WindSpeedJsonAdapter(moshi: Moshi) : JsonAdapter<ForecastResponse.WindSpeed>() {
    private val options: JsonReader.Options = JsonReader.Options.of("value")
    private val valueAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet<Annotation>(), "value")

    override fun fromJson(reader: JsonReader): ForecastResponse.WindSpeed {
        var value: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    value = valueAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__", "value", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"value":5,"unit":"m"} skips unit and yields WindSpeed(value = 5). {} leaves
        // value null and throws a missing-property error.
        return ForecastResponse.WindSpeed(
            value = value ?: throw Util.missingProperty("value__", "value", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ForecastResponse.WindSpeed?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // toJson writes exactly one key, so other keys that appeared in the input are not written
        // back.
        writer.beginObject()
        writer.name("value")
        valueAdapter.toJson(writer, value_.value)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ForecastResponse.WindSpeed)"
}
