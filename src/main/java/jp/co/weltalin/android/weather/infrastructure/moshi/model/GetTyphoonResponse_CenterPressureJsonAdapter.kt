/*
 * Maps GetTyphoonResponse.CenterPressure to a JSON object whose keys are the literal strings 0 and
 * @unit, both required and both read as strings through one shared adapter. fromJson stores the 0
 * value in the local valueName and passes it on as the value property, skipping any other key.
 * toJson writes the same two keys in the order 0, @unit, so a round trip keeps the key names
 * unchanged.
 */
package jp.co.weltalin.android.weather.infrastructure.moshi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GetTyphoonResponse_CenterPressureJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetTyphoonResponse.CenterPressure>() {
    private val options: JsonReader.Options = JsonReader.Options.of("0", "@unit")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "value")

    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): GetTyphoonResponse.CenterPressure {
        var valueName: String? = null
        var unit: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // Errors report the property as value__ and the JSON name as 0, not the Kotlin
                    // name value.
                    valueName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__", "0", reader)
                }
                1 -> {
                    unit = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("unit", "@unit", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return GetTyphoonResponse.CenterPressure(
            value = valueName ?: throw Util.missingProperty("value__", "0", reader),
            unit = unit ?: throw Util.missingProperty("unit", "@unit", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: GetTyphoonResponse.CenterPressure?) {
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

    @OptIn(ExperimentalStdlibApi::class)
    override fun toString(): String = buildString(
        55
    ) {
        append("GeneratedJsonAdapter(").append("GetTyphoonResponse.CenterPressure").append(')')
    }
}
