/*
 * Converts Data to and from a JSON object holding one required key, d, whose value is an array of
 * LoacationInfo objects. Each element is parsed by whatever adapter Moshi resolves for
 * LoacationInfo. Unknown keys are skipped, while a null or missing d makes the read fail.
 */
package jp.co.weltalin.android.haas.location.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class DataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Data>() {
    private val options: JsonReader.Options = JsonReader.Options.of("d")

    /**
     * The parameterized type keeps the element type that a raw List class would lose, so elements
     * are decoded as LoacationInfo and not as generic maps.
     */
    private val valuesAdapter: JsonAdapter<List<LoacationInfo>> = moshi.adapter(Types.newParameterizedType(List::class.java,
        LoacationInfo::class.java), emptySet(), "d")

    override fun toString(): String = "GeneratedJsonAdapter(Data)"

    override fun fromJson(reader: JsonReader): Data {
        var values: List<LoacationInfo>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    values = valuesAdapter.fromJson(reader)
                    if (values == null) throw Util.unexpectedNull("d", "d", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Data(
            d = values ?: throw Util.missingProperty("d", "d", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: Data?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
            return
        }
        writer.beginObject()
        writer.name("d")
        valuesAdapter.toJson(writer, value_.d)
        writer.endObject()
    }
}
