/*
 * Maps GetTyphoonResponse.InstWindSpeed to and from an object with the keys "0" and "@unit", both
 * required strings. fromJson collects the two values in locals, skips any other key, and after the
 * closing brace builds the result or throws. toJson writes both keys back in that same order.
 */
package jp.co.weltalin.android.weather.data.weather.weather

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class GetTyphoonResponse_InstWindSpeedJsonAdapter(moshi: Moshi) :
    JsonAdapter<GetTyphoonResponse.InstWindSpeed?>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "0",
        "@unit"
    )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "value")

    override fun fromJson(reader: JsonReader): GetTyphoonResponse.InstWindSpeed? {
        var value: String? = null
        var unit: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON number is returned in string form, so "0": 12 reads as "12" and is
                // written back quoted. A JSON null throws, and errors name the property value__
                // and the key 0.
                0 -> value = stringAdapter.fromJson(reader)
                    ?: throw unexpectedNull("value__", "0", reader)

                1 -> unit = stringAdapter.fromJson(reader)
                    ?: throw unexpectedNull("unit", "@unit", reader)

                -1 -> {
                    // unknown name, skip it
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required checks happen only after the object closes. For example, {"0": "12"} with no
        // "@unit" passes the loop but throws missingProperty for unit here.
        return GetTyphoonResponse.InstWindSpeed(
            value = value ?: throw missingProperty("value__", "0", reader),
            unit = unit ?: throw missingProperty("unit", "@unit", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: GetTyphoonResponse.InstWindSpeed?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("0")
        stringAdapter.toJson(writer, value.value)
        writer.name("@unit")
        stringAdapter.toJson(writer, value.unit)
        writer.endObject()
    }

    override fun toString(): String = buildString {
        append("GeneratedJsonAdapter(").append("GetTyphoonResponse.InstWindSpeed")
        append(')')
    }
}
