/*
 * Maps GetTyphoonResponse.MovingSpeed to and from a two-key object whose "0" entry holds the value
 * and whose "@unit" entry holds the unit, both as strings. Values are held in locals while the
 * object is read, unknown keys are discarded, and construction after the closing brace throws if
 * either key never appeared. Writing emits "0" then "@unit".
 */
package jp.co.weltalin.android.weather.data.weather.weather

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class GetTyphoonResponse_MovingSpeedJsonAdapter(moshi: Moshi) :
    JsonAdapter<GetTyphoonResponse.MovingSpeed?>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "0",
        "@unit"
    )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "value")

    override fun fromJson(reader: JsonReader): GetTyphoonResponse.MovingSpeed? {
        var value: String? = null
        var unit: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Numbers are accepted and kept in string form, so "0": 7.5 becomes "7.5". An
                // explicit null fails immediately, reported as value__ at key 0.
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
        // Missing keys are reported in argument order. For example, an empty object {} throws for
        // value__ before unit is checked.
        return GetTyphoonResponse.MovingSpeed(
            value = value ?: throw missingProperty("value__", "0", reader),
            unit = unit ?: throw missingProperty("unit", "@unit", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: GetTyphoonResponse.MovingSpeed?) {
        // A null MovingSpeed throws instead of producing JSON null.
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
        append("GeneratedJsonAdapter(").append("GetTyphoonResponse.MovingSpeed")
        append(')')
    }
}
