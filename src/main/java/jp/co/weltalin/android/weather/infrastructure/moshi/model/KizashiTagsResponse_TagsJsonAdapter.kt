/*
 * Converts KizashiTagsResponse.Tags to and from a JSON object with two string-list keys, "tl" and
 * "post". Both keys share one List<String> adapter from Moshi because their types match. fromJson
 * fills two nullable locals while it scans keys in any order. It builds Tags only after endObject,
 * so a null or missing list ends in an exception rather than an empty list.
 */
package jp.co.weltalin.android.weather.infrastructure.moshi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class KizashiTagsResponse_TagsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<KizashiTagsResponse.Tags>() {
    private val options: JsonReader.Options = JsonReader.Options.of("tl", "post")
    private val listAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(
        List::class.java, String::class.java), emptySet(), "tl")
    override fun fromJson(reader: JsonReader): KizashiTagsResponse.Tags {
        var tl: List<String>? = null
        var post: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Indices follow the order in Options.of: 0 is "tl" and 1 is "post". Reordering the
            // names means the branches must change too.
            when (reader.selectName(options)) {
                0 -> tl = listAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tl", "tl",
                    reader)
                1 -> post = listAdapter.fromJson(reader) ?: throw Util.unexpectedNull("post",
                        "post", reader)
                else -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return KizashiTagsResponse.Tags(
            tl = tl ?: throw Util.missingProperty("tl", "tl", reader),
        post = post ?: throw Util.missingProperty("post", "post", reader)
        )
    }
    override fun toJson(writer: JsonWriter, value: KizashiTagsResponse.Tags?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("tl")
        listAdapter.toJson(writer, value.tl)
        writer.name("post")
        listAdapter.toJson(writer, value.post)
        writer.endObject()
    }
    /**
     * 46 = 21 for the prefix + 24 for the class name + 1 for the bracket.
     */
    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("KizashiTagsResponse.Tags").append(')')
    }
}
