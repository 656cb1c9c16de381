/*
 * Converts one element of the items array to and from KizashiPhase12Response.Item, with "area" and
 * "title" as required non-null strings and "pos" as an optional integer. fromJson gathers the
 * three fields into locals in any key order, skips unknown keys, and builds the item only after
 * endObject. The two required fields are therefore checked twice: for a JSON null on the spot, and
 * for absence at the end.
 */
package jp.co.weltalin.android.weather.infrastructure.moshi.model

class KizashiPhase12Response_ItemJsonAdapter(
    moshi: com.squareup.moshi.Moshi
) : com.squareup.moshi.JsonAdapter<KizashiPhase12Response.Item>() {
    private val options = com.squareup.moshi.JsonReader.Options.of("area", "title", "pos")
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "area")
    /**
     * Int::class.javaObjectType requests the adapter for the boxed Integer rather than the
     * primitive int, so its type matches the nullable pos.
     */
    private val integerAdapter = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "pos")

    override fun fromJson(reader: com.squareup.moshi.JsonReader): KizashiPhase12Response.Item {
        var area: String? = null
        var title: String? = null
        var pos: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    area = stringAdapter.fromJson(reader)
                    if (area == null) {
                        throw com.squareup.moshi.internal.Util.unexpectedNull("area", "area",
                            reader)
                    }
                }
                1 -> {
                    title = stringAdapter.fromJson(reader)
                    if (title == null) {
                        throw com.squareup.moshi.internal.Util.unexpectedNull("title", "title",
                            reader)
                    }
                }
                2 -> {
                    // pos has no null check, so both a JSON null and a missing key leave it null.
                    // For example, {"area":"a","title":"t"} gives pos = null.
                    pos = integerAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return KizashiPhase12Response.Item(
            area = area
                ?: throw com.squareup.moshi.internal.Util.missingProperty("area", "area", reader),
            title = title
                ?: throw com.squareup.moshi.internal.Util.missingProperty("title", "title", reader),
            pos = pos
        )
    }

    override fun toJson(writer: com.squareup.moshi.JsonWriter, value_: KizashiPhase12Response.Item?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Writing always emits all three keys in the fixed order area, title, pos, whatever order
        // they were read in.
        writer.beginObject()
        writer.name("area")
        stringAdapter.toJson(writer, value_.area)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("pos")
        integerAdapter.toJson(writer, value_.pos)
        writer.endObject()
    }

    /**
     * 49 = 21 for the prefix + 27 for "KizashiPhase12Response.Item" + 1 for the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(").append("KizashiPhase12Response.Item").append(')')
    }
}
