/*
 * Converts a GetWarnResponse.NextAnnounce to and from a JSON object whose only recognised key is
 * "@code", an integer. fromJson ignores every other key and requires "@code" to be present. toJson
 * writes only that key.
 */
package jp.co.weltalin.android.weather.infrastructure.moshi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException

class GetWarnResponse_NextAnnounceJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<GetWarnResponse.NextAnnounce>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "@code",
    )

    /**
     * The Int adapter is looked up once, when this adapter is built, and then reused for every
     * read and write.
     */
    private val codeAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "code")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): GetWarnResponse.NextAnnounce {
        var code: Int? = null
        reader.beginObject()
        // If "@code" appears more than once, the loop keeps the last value, because each match
        // overwrites code.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> code = codeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "code",
                    "@code",
                    reader
                )
                -1 -> {
                    // Any key other than "@code" lands here and is discarded, so extra fields in
                    // the payload do not stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object with no "@code" key, such as {}, fails here with a missing-property
        // JsonDataException.
        return GetWarnResponse.NextAnnounce(
            code = code ?: throw Util.missingProperty("code", "@code", reader),
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: GetWarnResponse.NextAnnounce?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("@code")
        codeAdapter.toJson(writer, value_.code)
        writer.endObject()
    }

    /**
     * The capacity 50 is 21 for "GeneratedJsonAdapter(", plus 28 for
     * "GetWarnResponse.NextAnnounce", plus 1 for ')'.
     */
    override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(").append("GetWarnResponse.NextAnnounce").append(')')
    }
}
