/*
 * Converts a GetWarnResponse.ResultSet to and from a JSON object whose only recognised key,
 * "Result", holds an array of Result objects. Each element is read by the Result adapter that
 * Moshi supplies for the list. The list is required: a missing key or a JSON null throws. An empty
 * array is accepted.
 */
package jp.co.weltalin.android.weather.infrastructure.moshi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.io.IOException

class GetWarnResponse_ResultSetJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<GetWarnResponse.ResultSet>() {
    /**
     * The only entry sits at index 0, so every other key takes the -1 branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "Result",
    )

    /**
     * fromJson checks only the list itself for null, not its entries.
     */
    private val resultAdapter: JsonAdapter<List<GetWarnResponse.Result>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, GetWarnResponse.Result::class.java),
        emptySet(),
        "result",
    )

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): GetWarnResponse.ResultSet {
        var result: List<GetWarnResponse.Result>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // For example, {"Result": null} fails here with an unexpected-null
                // JsonDataException, while {"Result": []} gives an empty list.
                0 -> result = resultAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "result",
                    "Result",
                    reader
                )
                -1 -> {
                    // Unknown top-level keys are dropped here, name first and then value, so they
                    // never reach the Result parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object with no "Result" key fails here, after the whole object has been read.
        return GetWarnResponse.ResultSet(
            result = result ?: throw Util.missingProperty("result", "Result", reader),
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: GetWarnResponse.ResultSet?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // toJson writes the list back under "Result" using the same list adapter, which also
        // writes each element.
        writer.beginObject()
        writer.name("Result")
        resultAdapter.toJson(writer, value_.result)
        writer.endObject()
    }

    /**
     * The capacity 47 is 21 for "GeneratedJsonAdapter(", plus 25 for "GetWarnResponse.ResultSet",
     * plus 1 for ')'.
     */
    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("GetWarnResponse.ResultSet").append(')')
    }
}
