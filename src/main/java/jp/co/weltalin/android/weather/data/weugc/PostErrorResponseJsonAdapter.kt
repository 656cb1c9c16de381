/*
 * Reads and writes PostErrorResponse JSON, mapping the keys status, title and details onto status,
 * message and detail. fromJson walks the object once, keeps each recognized value in a nullable
 * local and skips unrecognized keys. It throws if any of the three is null or absent. toJson emits
 * the same three keys in the same order. The int and string adapters are fetched from the given
 * Moshi instance when the adapter is built.
 */
package jp.co.weltalin.android.weather.data.weugc

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PostErrorResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PostErrorResponse>() {

    /**
     * Index 1 is title and index 2 is details, so the when branches below must follow this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("status", "title",
        "details")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "status")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "message")

    override fun fromJson(reader: JsonReader): PostErrorResponse {
        var status: Int? = null
        var message: String? = null
        var detail: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    status = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status",
                        "status", reader)
                // Because the property and the key differ, the error names both: message and
                // title.
                1 ->
                    message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message",
                        "title", reader)
                2 ->
                    detail = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("detail",
                        "details", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PostErrorResponse(
            status = status ?: throw Util.missingProperty("status", "status", reader),
            message = message ?: throw Util.missingProperty("message", "title", reader),
            detail = detail ?: throw Util.missingProperty("detail", "details", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: PostErrorResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status")
        intAdapter.toJson(writer, value_.status)
        // message is written back under title, so reading this output yields an equal object.
        writer.name("title")
        stringAdapter.toJson(writer, value_.message)
        writer.name("details")
        stringAdapter.toJson(writer, value_.detail)
        writer.endObject()
    }

    /**
     * The capacity 39 equals the length of GeneratedJsonAdapter(PostErrorResponse): 21 + 17 + 1.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("PostErrorResponse")
        append(')')
    }
}
