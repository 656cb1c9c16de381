/*
 * Converts between a JSON object holding one string field, value, and ForecastResponse.Precip. It
 * reads and writes through a Moshi String adapter that is obtained once at construction and reused
 * for every call. fromJson scans keys in any order, skips unknown ones, and fails unless value is
 * present and non-null. toJson writes that single key back.
 */
package jp.co.weltalin.android.weather.data.weather.forecast

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ForecastResponse_PrecipJsonAdapter(moshi: Moshi) : JsonAdapter<ForecastResponse.Precip>() {
    private val options: JsonReader.Options = JsonReader.Options.of("value")
    private val valueAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet<Annotation>(), "value")

    override fun fromJson(reader: JsonReader): ForecastResponse.Precip {
        var value: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName yields 0 for the one known key and -1 for any other. On -1 the name is
            // left unread, so skipName must run before skipValue.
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
        return ForecastResponse.Precip(
            value = value ?: throw Util.missingProperty("value__", "value", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ForecastResponse.Precip?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("value")
        valueAdapter.toJson(writer, value_.value)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ForecastResponse.Precip)"
}
