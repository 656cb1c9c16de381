/*
 * Reads and writes the Child entry of a tag theme response. fromJson collects five keys into
 * nullable locals while walking the object, and after endObject it builds Child, throwing when tag
 * or color is absent. toJson writes all five keys back in option order. tag and color are required
 * strings, while priority, poiIcon and cardIcon may be null or absent.
 */
package jp.co.weltalin.android.weather.infrastructure.moshi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class KizashiTagThemeResponse_ChildJsonAdapter(
    moshi: Moshi
) : JsonAdapter<KizashiTagThemeResponse.Child>() {
    /**
     * Positions 0 to 4 are matched by the when in fromJson, so reordering names here without
     * reordering the branches would assign values to the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("tag", "color", "priority",
            "poiIcon", "cardIcon")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "tag")

    private val priorityAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "priority")

    /**
     * Same String type as stringAdapter; the only difference is that fromJson keeps its null
     * result instead of throwing.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "poiIcon")

    override fun fromJson(reader: JsonReader): KizashiTagThemeResponse.Child {
        var tag: String? = null
        var color: String? = null
        var priority: Int? = null
        var poiIcon: String? = null
        var cardIcon: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for tag fails at once with unexpectedNull, while a missing
                // tag is only detected when Child is built. A repeated key overwrites the earlier
                // value.
                0 -> tag = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tag", "tag",
                        reader)
                1 -> color = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("color", "color", reader)
                2 -> priority = priorityAdapter.fromJson(reader)
                3 -> poiIcon = nullableStringAdapter.fromJson(reader)
                4 -> cardIcon = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"tag":"a","priority":1} reads without error until here, then color is still
        // null and missingProperty throws.
        return KizashiTagThemeResponse.Child(
                tag = tag ?: throw Util.missingProperty("tag", "tag", reader),
                color = color ?: throw Util.missingProperty("color", "color", reader),
                priority = priority,
                poiIcon = poiIcon,
                cardIcon = cardIcon
        )
    }

    override fun toJson(writer: JsonWriter, value: KizashiTagThemeResponse.Child?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("tag")
        stringAdapter.toJson(writer, value.tag)
        writer.name("color")
        stringAdapter.toJson(writer, value.color)
        writer.name("priority")
        priorityAdapter.toJson(writer, value.priority)
        writer.name("poiIcon")
        nullableStringAdapter.toJson(writer, value.poiIcon)
        writer.name("cardIcon")
        nullableStringAdapter.toJson(writer, value.cardIcon)
        writer.endObject()
    }

    override fun toString(): String = buildString(51) {
            append("GeneratedJsonAdapter(").append("KizashiTagThemeResponse.Child").append(')')
        }
}
