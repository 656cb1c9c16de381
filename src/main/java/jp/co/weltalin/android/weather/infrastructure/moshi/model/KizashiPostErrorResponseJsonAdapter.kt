/*
 * Turns a JSON error object into a KizashiPostErrorResponse and back. fromJson walks the object
 * one key at a time and holds each value in a local. It builds the response only after the object
 * closes. status, message and detail must be present and non-null, while code and durationSeconds
 * may be missing or null. toJson always writes all five keys in a fixed order. The delegate
 * adapters come from the Moshi passed in, and detail shares the String adapter with message.
 */
package jp.co.weltalin.android.weather.infrastructure.moshi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class KizashiPostErrorResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<KizashiPostErrorResponse>() {
    /**
     * The position of each name here is the branch number in fromJson's when, so reordering this
     * list means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "status",
        "message",
        "detail",
        "code",
        "durationSeconds"
    )

    private val statusAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType,
        emptySet(),
        "status"
    )

    private val messageAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "message"
    )

    /**
     * Boxed Int type, so a JSON null yields null instead of an error; both code and
     * durationSeconds are read and written through it.
     */
    private val codeAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "code"
    )

    override fun fromJson(reader: JsonReader): KizashiPostErrorResponse {
        var status: Int? = null
        var message: String? = null
        var detail: String? = null
        var code: Int? = null
        var durationSeconds: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A key repeated in the input overwrites the earlier value, so the last occurrence
            // wins.
            when (reader.selectName(options)) {
                0 -> status = statusAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("status", "status", reader)

                1 -> message = messageAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("message", "message", reader)

                2 -> detail = messageAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("detail", "detail", reader)

                3 -> code = codeAdapter.fromJson(reader)
                4 -> durationSeconds = codeAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its local null, and for the three required fields that
        // becomes a missing-property error.
        return KizashiPostErrorResponse(
            status = status ?: throw Util.missingProperty("status", "status", reader),
            message = message ?: throw Util.missingProperty("message", "message", reader),
            detail = detail ?: throw Util.missingProperty("detail", "detail", reader),
            code = code,
            durationSeconds = durationSeconds
        )
    }

    override fun toJson(writer: JsonWriter, value_: KizashiPostErrorResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status")
        statusAdapter.toJson(writer, value_.status)
        writer.name("message")
        messageAdapter.toJson(writer, value_.message)
        writer.name("detail")
        messageAdapter.toJson(writer, value_.detail)
        writer.name("code")
        codeAdapter.toJson(writer, value_.code)
        writer.name("durationSeconds")
        codeAdapter.toJson(writer, value_.durationSeconds)
        writer.endObject()
    }

    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("KizashiPostErrorResponse").append(')')
    }
}
