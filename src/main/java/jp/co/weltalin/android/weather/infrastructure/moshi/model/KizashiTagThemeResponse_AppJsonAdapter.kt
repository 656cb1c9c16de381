/*
 * Converts the App block of a tag theme response between JSON and Kotlin. fromJson reads max, min
 * and list into locals and builds App, and toJson writes the same three keys in a fixed order.
 * Every field is optional, so a missing or null key leaves that value null instead of failing.
 */
package jp.co.weltalin.android.weather.infrastructure.moshi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal class KizashiTagThemeResponse_AppJsonAdapter(
    moshi: Moshi
) : JsonAdapter<KizashiTagThemeResponse.App>() {
    /**
     * The order here must match the when branches in fromJson: selectName returns 0 for max, 1 for
     * min, 2 for list and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("max", "min", "list")

    /**
     * Shared by max and min, since both are nullable Int.
     */
    private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
        "max")

    private val listAdapter: JsonAdapter<List<Int>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
            emptySet(), "list")

    override fun fromJson(reader: JsonReader): KizashiTagThemeResponse.App? {
        var max: Int? = null
        var min: Int? = null
        var list: List<Int>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> max = intAdapter.fromJson(reader)
                1 -> min = intAdapter.fromJson(reader)
                2 -> list = listAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return KizashiTagThemeResponse.App(max,
                min,
                list)
    }

    override fun toJson(writer: JsonWriter, value: KizashiTagThemeResponse.App?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("max")
        intAdapter.toJson(writer, value.max)
        writer.name("min")
        intAdapter.toJson(writer, value.min)
        writer.name("list")
        listAdapter.toJson(writer, value.list)
        writer.endObject()
    }

    /**
     * Capacity 49 is the exact text length: a 21-character prefix, the 27-character type name and
     * one closing parenthesis.
     */
    override fun toString(): String = buildString(49) {
            append("GeneratedJsonAdapter(").append("KizashiTagThemeResponse.App").append(')')
        }
}
