/*
 * Converts the app block between JSON and `OmotenashiIconResponse.App`. Keys are matched by
 * position in `options`. Values are decoded through an Int adapter and a List-of-Int adapter from
 * Moshi. All three fields are nullable, so absent keys leave their value null and never raise an
 * error. Unknown keys are skipped. On output, min, max and list are written in that fixed order.
 */
package jp.co.weltalin.android.weather.data.config

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal class OmotenashiIconResponse_AppJsonAdapter(moshi: Moshi) : JsonAdapter<OmotenashiIconResponse.App>() {

    private val options: JsonReader.Options = JsonReader.Options.of("min", "max", "list")

    /**
     * This one adapter serves both min and max. It uses the boxed Integer type so a JSON null can
     * become a Kotlin null.
     */
    private val intAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "min",
    )

    /**
     * The element type is boxed Integer, which lets individual null entries appear inside the
     * list.
     */
    private val listAdapter: JsonAdapter<List<Int?>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
        emptySet(),
        "list",
    )

    override fun fromJson(reader: JsonReader): OmotenashiIconResponse.App {
        var min: Int? = null
        var max: Int? = null
        var list: List<Int?>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Indices follow `options`: 0 is min, 1 is max, 2 is list. For example, `{"max":5}`
            // leaves min and list null and sets max to 5.
            when (reader.selectName(options)) {
                0 -> min = intAdapter.fromJson(reader)
                1 -> max = intAdapter.fromJson(reader)
                2 -> list = listAdapter.fromJson(reader)
                else -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Construction happens after `endObject`, so a truncated object fails in the reader before
        // any App is built.
        return OmotenashiIconResponse.App(
            min = min,
            max = max,
            list = list,
        )
    }

    override fun toJson(writer: JsonWriter, value: OmotenashiIconResponse.App?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("min")
        intAdapter.toJson(writer, value.min)
        writer.name("max")
        intAdapter.toJson(writer, value.max)
        writer.name("list")
        listAdapter.toJson(writer, value.list)
        writer.endObject()
    }

    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("OmotenashiIconResponse.App").append(')')
    }
}
