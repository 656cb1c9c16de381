/*
 * Reads and writes the outer `ResultSet` object, whose only recognised key, "Result", holds a JSON
 * array of `Result` objects. The array is decoded through a list adapter that Moshi builds for
 * `Result` elements. `fromJson` requires that key to be present and non-null and skips every other
 * key. `toJson` writes the list back under the same key.
 */
package jp.co.weltalin.android.weather.data.weather.weather

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import jp.co.weltalin.android.weather.data.weather.weather.GetTyphoonResponse.Result
import jp.co.weltalin.android.weather.data.weather.weather.GetTyphoonResponse.ResultSet

internal class GetTyphoonResponse_ResultSetJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ResultSet>() {
    /**
     * "Result" has index 0, and every other key yields -1 and is skipped.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("Result")

    private val resultListAdapter: JsonAdapter<List<Result>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Result::class.java),
        emptySet(),
        "result",
    )

    override fun fromJson(reader: JsonReader): ResultSet {
        reader.beginObject()
        
        var result: List<Result>? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null here throws immediately. A repeated "Result" key keeps only the last
                // list read.
                0 -> result = resultListAdapter.fromJson(reader) ?: throw Util.unexpectedNull("result", "Result", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // An absent "Result" throws `missingProperty`, while an empty array `[]` passes and gives
        // an empty list.
        return ResultSet(
            result = result ?: throw Util.missingProperty("result", "Result", reader),
        )
    }

    /**
     * Always writes exactly one key. A null `ResultSet` throws unless this adapter is wrapped with
     * `nullSafe()`.
     */
    override fun toJson(writer: JsonWriter, value: ResultSet?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("Result")
        resultListAdapter.toJson(writer, value.result)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(GetTyphoonResponse.ResultSet)"
}
