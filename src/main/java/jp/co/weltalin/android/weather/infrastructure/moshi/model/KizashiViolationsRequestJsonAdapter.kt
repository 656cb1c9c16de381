/*
 * Serialises KizashiViolationsRequest to a JSON object with the keys "id", "reason", "detail" and
 * "csrf", and reads the same shape back. The three string fields share one String adapter, while
 * reason uses an Int adapter. fromJson tracks each field as a nullable local and accepts keys in
 * any order, ignoring unknown ones. It then requires all four to be present and non-null. toJson
 * writes the keys in declaration order.
 */
package jp.co.weltalin.android.weather.infrastructure.moshi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class KizashiViolationsRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<KizashiViolationsRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "reason", "detail",
        "csrf")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "id")
    /**
     * In Kotlin on the JVM, Int::class.java is the primitive int class, so the adapter is looked
     * up for int rather than for the boxed Integer.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
        emptySet(), "reason")
    override fun fromJson(reader: JsonReader): KizashiViolationsRequest {
        var id: String? = null
        // reason is held as Int? only so that absence can be detected. 0 is a valid value and
        // cannot serve as a marker.
        var reason: Int? = null
        var detail: String? = null
        var csrf: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                    reader)
                1 -> reason = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("reason",
                    "reason", reader)
                2 -> detail = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("detail",
                    "detail", reader)
                3 -> csrf = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("csrf",
                    "csrf", reader)
                else -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The checks run in argument order, so when several fields are missing the exception names
        // id before reason, detail or csrf.
        return KizashiViolationsRequest(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            reason = reason ?: throw Util.missingProperty("reason", "reason", reader),
            detail = detail ?: throw Util.missingProperty("detail", "detail", reader),
            csrf = csrf ?: throw Util.missingProperty("csrf", "csrf", reader)
        )
    }
    override fun toJson(writer: JsonWriter, value: KizashiViolationsRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("reason")
        intAdapter.toJson(writer, value.reason)
        writer.name("detail")
        stringAdapter.toJson(writer, value.detail)
        writer.name("csrf")
        stringAdapter.toJson(writer, value.csrf)
        writer.endObject()
    }
    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("KizashiViolationsRequest").append(')')
    }
}
