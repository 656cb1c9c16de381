/*
 * Reads and writes the wrapper object whose one required key "Result" holds a list of
 * GetTyphoonResponse.Result. The list and its elements go through a List adapter that Moshi
 * resolves for that element type, and any other key is skipped.
 */
package jp.co.weltalin.android.weather.infrastructure.moshi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import jp.co.weltalin.android.weather.infrastructure.moshi.model.GetTyphoonResponse.Result
import jp.co.weltalin.android.weather.infrastructure.moshi.model.GetTyphoonResponse.ResultSet

internal class GetTyphoonResponse_ResultSetJsonAdapter(moshi: Moshi) : JsonAdapter<ResultSet>() {
    private val options = JsonReader.Options.of("Result")

    private val resultListAdapter = moshi.adapter<List<Result>>(Types.newParameterizedType(List::class.java, Result::class.java), emptySet(), "result")

    /**
     * 50 is the exact output length: 21 characters for "GeneratedJsonAdapter(", 28 for
     * "GetTyphoonResponse.ResultSet" and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(50) {
            append("GeneratedJsonAdapter(").append("GetTyphoonResponse.ResultSet").append(')')
        }

    override fun fromJson(reader: JsonReader): ResultSet {
        var result: List<Result>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null for "Result" throws at once, while an empty array is accepted
                // and gives an empty list.
                0 -> result = resultListAdapter.fromJson(reader) ?: throw Util.unexpectedNull("result", "Result", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If "Result" never appeared, the slot is still null and Util.missingProperty throws, so
        // this adapter never returns a ResultSet without a list.
        return ResultSet(
                result = result ?: throw Util.missingProperty("result", "Result", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ResultSet?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("Result")
        resultListAdapter.toJson(writer, value_.result)
        writer.endObject()
    }
}
