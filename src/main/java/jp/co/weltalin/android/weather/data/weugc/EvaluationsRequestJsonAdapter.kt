/*
 * Converts EvaluationsRequest to and from JSON, reading keys through a prebuilt options table and
 * handing each value to a string or int adapter taken from the Moshi instance passed in. fromJson
 * walks the object once and stores each recognized value in a nullable local. It builds the object
 * only after the object has ended and every key has been seen. toJson writes the three keys in a
 * fixed order. The adapter holds no per-call state, so one instance serves repeated calls.
 */
package jp.co.weltalin.android.weather.data.weugc

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class EvaluationsRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<EvaluationsRequest>() {

    /**
     * Key order here sets the indices selectName returns below: 0 is reportId, 1 is userId and 2
     * is evaluationType.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "reportId", "userId", "evaluationType")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "reportId")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "evaluationType")

    override fun fromJson(reader: JsonReader): EvaluationsRequest {
        var reportId: String? = null
        var userId: String? = null
        var evaluationType: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A key seen twice overwrites the earlier value, so the last one wins, while a JSON
            // null for a known key throws at once instead of counting as missing.
            when (reader.selectName(options)) {
                0 ->
                    reportId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("reportId",
                        "reportId", reader)
                1 ->
                    userId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId",
                        "userId", reader)
                2 ->
                    evaluationType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("evaluationType",
                        "evaluationType", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName leaves an unknown name unconsumed, so the name is skipped first
                    // and then its value, whatever its shape.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key absent from the object makes construction throw an exception that names that
        // property.
        return EvaluationsRequest(
            reportId = reportId ?: throw Util.missingProperty("reportId", "reportId", reader),
            userId = userId ?: throw Util.missingProperty("userId", "userId", reader),
            evaluationType = evaluationType ?: throw Util.missingProperty("evaluationType",
                    "evaluationType", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: EvaluationsRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("reportId")
        stringAdapter.toJson(writer, value_.reportId)
        writer.name("userId")
        stringAdapter.toJson(writer, value_.userId)
        writer.name("evaluationType")
        intAdapter.toJson(writer, value_.evaluationType)
        writer.endObject()
    }

    /**
     * The capacity 40 is the exact length of GeneratedJsonAdapter(EvaluationsRequest): 21 + 18 +
     * 1.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("EvaluationsRequest")
        append(')')
    }
}
