/*
 * Reads and writes a whole KizashiReportsResponse, a JSON object with six required keys. Values
 * are parsed by per-type adapters taken from the shared Moshi instance, so the nested report list
 * and counts are handled by other adapters. fromJson accepts the keys in any order into nullable
 * locals, ignores unknown keys and builds the response once the object ends. toJson writes the six
 * keys in a fixed order. Moshi finds this class through the @JsonClass annotation on the model,
 * because its name is the model's name followed by JsonAdapter.
 */
package jp.co.weltalin.android.weather.infrastructure.moshi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class KizashiReportsResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<KizashiReportsResponse>() {
    /**
     * Built from a parameterized type because List::class.java alone would lose the Result element
     * type.
     */
    private val nullableListOfResultAdapter: JsonAdapter<List<KizashiReportsResponse.Result>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, KizashiReportsResponse.Result::class.java), emptySet(), "result")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "last")
    private val intAdapter: JsonAdapter<Int>  = moshi.adapter(Int::class.java, emptySet(), "numberOfElements")
    /**
     * Shared by both from and to.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "from")
    private val objectAdapter: JsonAdapter<KizashiReportsResponse.ReportsCount>  = moshi.adapter(KizashiReportsResponse.ReportsCount::class.java, emptySet(), "reportsCount")
    /**
     * The order of these names fixes the indexes matched in fromJson: result is 0 and reportsCount
     * is 5.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("result", "last", "numberOfElements", "from", "to", "reportsCount")

    override fun fromJson(reader: JsonReader): KizashiReportsResponse {
        reader.beginObject()

        var results: List<KizashiReportsResponse.Result>? = null
        var last: Boolean? = null
        var numberOfElements: Int? = null
        var from: String? = null
        var to: String? = null
        var reportsCount: KizashiReportsResponse.ReportsCount? = null

        while (reader.hasNext()) {
            // A JSON null for any known key throws rather than being stored. -1 marks an
            // unrecognized key, whose name and value are both skipped so that extra fields do not
            // break parsing.
            when (reader.selectName(options)) {
                0 ->  results = nullableListOfResultAdapter.fromJson(reader) ?: throw Util.unexpectedNull("result", "result", reader)
                1 ->  last = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("last", "last", reader)
                2 ->  numberOfElements = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("numberOfElements", "numberOfElements", reader)
                3 ->  from = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("from", "from", reader)
                4 ->  to= stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("to", "to", reader)
                5 ->  reportsCount = objectAdapter.fromJson(reader) ?: throw Util.unexpectedNull("reportsCount", "reportsCount", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A key never seen in the object leaves its local null, so construction throws
        // missingProperty for the first missing key in this order.
        return KizashiReportsResponse(
            result = results?: throw Util.missingProperty("result", "result", reader),
            last = last ?: throw Util.missingProperty("last", "last", reader),
            numberOfElements = numberOfElements ?: throw Util.missingProperty("numberOfElements", "numberOfElements", reader),
            from = from?: throw Util.missingProperty("from", "from", reader),
            to = to ?: throw Util.missingProperty("to", "to", reader),
            reportsCount = reportsCount ?: throw Util.missingProperty("reportsCount", "reportsCount", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: KizashiReportsResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("result")
        nullableListOfResultAdapter.toJson(writer, value_.result)
        writer.name("last")
        booleanAdapter.toJson(writer, value_.last)
        writer.name("numberOfElements")
        intAdapter.toJson(writer, value_.numberOfElements)
        writer.name("from")
        stringAdapter.toJson(writer, value_.from)
        writer.name("to")
        stringAdapter.toJson(writer, value_.to)
        writer.name("reportsCount")
        objectAdapter.toJson(writer, value_.reportsCount)
        writer.endObject()
    }

    /**
     * Capacity 44 is the exact length of the result: 21 for the prefix, 22 for the class name and
     * 1 for the closing paren.
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("KizashiReportsResponse").append(')')
    }
}
