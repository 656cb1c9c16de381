/*
 * Decodes and encodes a category object whose single known key is "0", storing its string value as
 * name. Any other key is skipped. A missing or null "0" throws, and encoding writes the name back
 * under "0".
 */
package jp.co.weltalin.android.weather.infrastructure.moshi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GetWarnResponse_CategoryJsonAdapter(moshi: Moshi) :
    JsonAdapter<GetWarnResponse.Category>() {
    /**
     * The JSON key is the literal string "0", so selectName returns index 0 for it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("0")

    private val nameAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "name"
    )

    override fun fromJson(reader: JsonReader): GetWarnResponse.Category {
        var name: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null under "0" fails here, at once, with unexpectedNull.
                0 -> name =
                    this.nameAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "0", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The unknown key's value, however deeply nested, is consumed so the loop can
                    // continue.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If "0" never appeared, name is still null and the missing-property error is thrown.
        return GetWarnResponse.Category(
            name = name ?: throw Util.missingProperty("name", "0", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: GetWarnResponse.Category?) {
        // A null category cannot be written directly; it must be wrapped with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("0")
        this.nameAdapter.toJson(writer, value_.name)
        writer.endObject()
    }

    /**
     * The capacity 46 is 21 for "GeneratedJsonAdapter(", 24 for "GetWarnResponse.Category" and 1
     * for ")".
     */
    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("GetWarnResponse.Category")
            .append(')')
    }
}
