/*
 * Parses and writes KizashiTokenResponse, mapping the JSON key "csrf-token" to csrfToken and
 * "userId" to userId. One String adapter serves both fields. fromJson collects the two values in
 * any key order, skips other keys and then constructs the response. toJson emits both keys in a
 * fixed order.
 */
package jp.co.weltalin.android.weather.infrastructure.moshi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class KizashiTokenResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<KizashiTokenResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("csrf-token", "userId")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "csrfToken")
    override fun fromJson(reader: JsonReader): KizashiTokenResponse {
        var csrfToken: String? = null
        var userId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Errors carry both names, the Kotlin property first and the JSON key second, so a
                // null here reports both csrfToken and csrf-token.
                0 -> csrfToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "csrfToken", "csrf-token", reader)
                1 -> userId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId",
                    "userId", reader)
                else -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Presence is checked only after endObject, so {"userId":"u"} reads fully and then fails
        // here naming csrfToken.
        return KizashiTokenResponse(
            csrfToken = csrfToken ?: throw Util.missingProperty("csrfToken", "csrf-token",
                reader),
            userId = userId ?: throw Util.missingProperty("userId", "userId", reader)
        )
    }
    override fun toJson(writer: JsonWriter, value: KizashiTokenResponse?) {
        // Null is rejected instead of being written as JSON null. Callers that want null output
        // must wrap this adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("csrf-token")
        stringAdapter.toJson(writer, value.csrfToken)
        writer.name("userId")
        stringAdapter.toJson(writer, value.userId)
        writer.endObject()
    }
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("KizashiTokenResponse").append(')')
    }
}
