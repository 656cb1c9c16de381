/*
 * Converts one precipitation-detail item, an Int under "value" paired with a String under "time",
 * to and from ForecastResponse.PrecipDetail. Both keys are required and must be non-null. Other
 * keys are skipped, and toJson writes the two keys back in the same order.
 */
package jp.co.weltalin.android.weather.data.weather.forecast

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ForecastResponse_PrecipDetailJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ForecastResponse.PrecipDetail>() {
    private val options: JsonReader.Options = JsonReader.Options.of("value", "time")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType,
        emptySet(), "value")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "time")

    public override fun fromJson(reader: JsonReader): ForecastResponse.PrecipDetail {
        // The local is named value__ while the JSON key and constructor parameter are "value"; the
        // error helpers below receive both spellings, so their messages can name the property and
        // the JSON key separately.
        var value__: Int? = null
        var time: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // For {"value":3,"time":"t"} index 0 stores 3 and index 1 stores "t";
                // {"value":null} throws right here.
                0 -> value__ = intAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("value__", "value", reader)
                1 -> time = stringAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("time", "time", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // With {"time":"t"} alone, value__ is still null after endObject, and the missing-property
        // error is raised for it before time is checked.
        return ForecastResponse.PrecipDetail(
            value = value__ ?: throw Util.missingProperty("value__", "value", reader),
            time = time ?: throw Util.missingProperty("time", "time", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: ForecastResponse.PrecipDetail?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("value")
        intAdapter.toJson(writer, value_.value)
        writer.name("time")
        stringAdapter.toJson(writer, value_.time)
        writer.endObject()
    }

    /**
     * The capacity 51 equals 21 + 29 + 1, the length of the finished text.
     */
    public override fun toString(): String = buildString(51) {
            append("GeneratedJsonAdapter(").append("ForecastResponse.PrecipDetail").append(')')
        }
}
