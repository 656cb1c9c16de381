/*
 * Reads and writes KizashiPostResponse, whose only key is result. The nested object is handed to
 * the adapter Moshi supplies for KizashiPostResponse.Result, which checks id and status.
 */
package jp.co.weltalin.android.weather.infrastructure.moshi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class KizashiPostResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<KizashiPostResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("result")

    /**
     * Requested from Moshi when this adapter is built, so the Result adapter must be resolvable at
     * that point.
     */
    private val resultAdapter: JsonAdapter<KizashiPostResponse.Result> = moshi.adapter(
        KizashiPostResponse.Result::class.java,
        emptySet(),
        "result"
    )

    override fun fromJson(reader: JsonReader): KizashiPostResponse {
        var result: KizashiPostResponse.Result? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null result fails at once, while an absent one fails only after the
                // object closes, at the construction below.
                0 -> result = resultAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("result", "result", reader)

                -1 -> {
                    // Any other top-level key is skipped, so extra fields in the reply are
                    // ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return KizashiPostResponse(
            result = result ?: throw Util.missingProperty("result", "result", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: KizashiPostResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result")
        resultAdapter.toJson(writer, value_.result)
        writer.endObject()
    }

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("KizashiPostResponse").append(')')
    }
}
