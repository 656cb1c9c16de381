/*
 * Converts ViolationsRequest to and from a JSON object with three required strings and one
 * required integer. One string adapter covers reportId, userId and detail, and a primitive int
 * adapter covers reason. Reading matches names by their position in the options table, skips
 * unknown keys and checks for absent fields only once the object is closed. Writing emits the four
 * names in a fixed order.
 */
package jp.co.weltalin.android.weather.data.weugc

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ViolationsRequestJsonAdapter(moshi: Moshi) : JsonAdapter<ViolationsRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
            "reportId",
            "userId",
            "reason",
            "detail"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
            String::class.java,
            emptySet(),
            "reportId"
    )

    /**
     * The primitive int class is requested here; Kotlin always defines it for Int, so the non-null
     * assertion cannot fail.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(
            Int::class.javaPrimitiveType!!,
            emptySet(),
            "reason"
    )

    override fun fromJson(reader: JsonReader): ViolationsRequest {
        var reportId: String? = null
        var userId: String? = null
        // reason is nullable here, unlike in the data class, so an absent key stays distinct from
        // a real value of 0.
        var reason: Int? = null
        var detail: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> reportId = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("reportId",
                                "reportId",
                                reader
                        )
                1 -> userId = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("userId", "userId", reader)
                // Index 2 must stay aligned with the position of reason in options; an explicit
                // JSON null fails here instead of defaulting to 0.
                2 -> reason = intAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("reason", "reason", reader)
                3 -> detail = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("detail", "detail", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Absent fields are detected only after the closing brace, in the order reportId, userId,
        // reason, detail, so the error names the first one missing.
        reader.endObject()
        return ViolationsRequest(
                reportId = reportId ?: throw Util.missingProperty("reportId", "reportId", reader),
                userId = userId ?: throw Util.missingProperty("userId", "userId", reader),
                reason = reason ?: throw Util.missingProperty("reason", "reason", reader),
                detail = detail ?: throw Util.missingProperty("detail", "detail", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ViolationsRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("reportId")
        stringAdapter.toJson(writer, value_.reportId)
        writer.name("userId")
        stringAdapter.toJson(writer, value_.userId)
        writer.name("reason")
        intAdapter.toJson(writer, value_.reason)
        writer.name("detail")
        stringAdapter.toJson(writer, value_.detail)
        writer.endObject()
    }

    /**
     * The capacity 39 equals the 21-character prefix, the 17-character type name and the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("ViolationsRequest").append(')')
    }
}
