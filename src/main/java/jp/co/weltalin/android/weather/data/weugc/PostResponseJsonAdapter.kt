/*
 * Converts PostResponse to and from a JSON object holding one required string "id", and hands the
 * string itself to Moshi's String adapter.
 */
package jp.co.weltalin.android.weather.data.weugc

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PostResponseJsonAdapter(moshi: Moshi) : JsonAdapter<PostResponse?>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "id"
    )

    override fun fromJson(reader: JsonReader): PostResponse {
        var id: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Index 0 means "id", and -1 means any other name, whose name and value are skipped so
            // that unknown members are tolerated.
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "id", "id", reader
                )
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // id stays null only when the key never appeared, which throws missingProperty; {"id":
        // null} has already failed above.
        return PostResponse(
            id = id ?: throw Util.missingProperty(
                "id", "id", reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, value: PostResponse?) {
        if (value == null)
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )

        // Only "id" is written, so an object read with extra keys comes back out without them.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.endObject()
    }

    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("PostResponse").append(')')
    }
}
