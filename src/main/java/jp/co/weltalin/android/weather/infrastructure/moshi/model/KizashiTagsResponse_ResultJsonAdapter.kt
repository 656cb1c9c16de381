/*
 * Reads and writes a KizashiTagsResponse.Result as a JSON object whose only recognised key is
 * "tags". The nested value goes through Moshi's adapter for KizashiTagsResponse.Tags. fromJson
 * accepts unknown keys and skips them, and it fails when "tags" is null or absent. toJson always
 * writes the one key.
 */
package jp.co.weltalin.android.weather.infrastructure.moshi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class KizashiTagsResponse_ResultJsonAdapter(
    moshi: Moshi
) : JsonAdapter<KizashiTagsResponse.Result>() {
    private val options: JsonReader.Options = JsonReader.Options.of("tags")
    private val tagsAdapter: JsonAdapter<KizashiTagsResponse.Tags> =
        moshi.adapter(KizashiTagsResponse.Tags::class.java, emptySet(), "tags")
    override fun fromJson(reader: JsonReader): KizashiTagsResponse.Result {
        var tags: KizashiTagsResponse.Tags? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's position in options, so 0 means "tags". A repeated key
            // overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> tags = tagsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tags",
                    "tags", reader)
                else -> {
                    // An unmatched key leaves its name unread, so both the name and the value are
                    // skipped to keep the reader in step.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return KizashiTagsResponse.Result(
            tags = tags ?: throw Util.missingProperty("tags", "tags", reader)
        )
    }
    override fun toJson(writer: JsonWriter, value: KizashiTagsResponse.Result?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("tags")
        tagsAdapter.toJson(writer, value.tags)
        writer.endObject()
    }
    /**
     * The capacity of 48 is the exact length: 21 for the prefix, 26 for the class name and 1 for
     * the bracket.
     */
    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("KizashiTagsResponse.Result").append(')')
    }
}
