/*
 * Converts the result object of a post response between JSON and KizashiPostResponse.Result, where
 * id and status must both be non-null strings. One string adapter serves both keys. fromJson holds
 * each value in a local, skips unknown keys and builds the Result only after the object closes.
 * toJson always writes id first, then status.
 */
package jp.co.weltalin.android.weather.infrastructure.moshi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class KizashiPostResponse_ResultJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<KizashiPostResponse.Result>() {
    /**
     * Also used for status; the "id" argument only names the field in this adapter's error
     * messages.
     */
    private val nullableStringAdapter: JsonAdapter<String> = moshi.adapter<String>(
        String::class.java,
        emptySet(),
        "id"
    )
    private val options: JsonReader.Options = JsonReader.Options.of("id", "status")

    override fun fromJson(reader: JsonReader): KizashiPostResponse.Result {
        var resultId: String? = null
        var status: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns 0 for id, 1 for status, or -1 for any other key. A JSON null for
            // a known key throws instead of being stored, and a repeated key overwrites the
            // earlier value.
            when (reader.selectName(options)) {
                0 -> resultId = nullableStringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id", "id", reader)

                1 -> status = nullableStringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("status", "status", reader)

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its local null, so construction throws missingProperty
        // naming that key, id being checked first.
        return KizashiPostResponse.Result(
            id = resultId ?: throw Util.missingProperty("id", "id", reader),
            status = status ?: throw Util.missingProperty("status", "status", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: KizashiPostResponse.Result?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.name("status")
        nullableStringAdapter.toJson(writer, value_.status)
        writer.endObject()
    }

    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("KizashiPostResponse.Result").append(')')
    }
}
