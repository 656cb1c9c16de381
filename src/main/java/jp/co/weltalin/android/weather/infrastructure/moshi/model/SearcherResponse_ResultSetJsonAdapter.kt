/*
 * Converts a SearcherResponse.ResultSet to and from a JSON object whose only recognised key is
 * "Result". The list of Result items is handed to a list adapter that is fetched from Moshi once,
 * at construction. Reading fails if "Result" is absent or null, and writing always emits that key.
 */
package jp.co.weltalin.android.weather.infrastructure.moshi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("unused")
internal class SearcherResponse_ResultSetJsonAdapter(moshi: Moshi) : JsonAdapter<SearcherResponse.ResultSet>() {

    /**
     * selectName returns a name's position in this table, so 0 in fromJson means "Result" and -1
     * means any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("Result")
    private val resultAdapter: JsonAdapter<List<SearcherResponse.Result>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, SearcherResponse.Result::class.java),
        emptySet(),
        "result"
    )

    override fun fromJson(reader: JsonReader): SearcherResponse.ResultSet {
        var result: List<SearcherResponse.Result>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null here throws at once instead of being stored. If "Result" appears
                // twice, the later value wins.
                0 -> result = resultAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("result", "Result", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If no "Result" key was read, result is still null and missingProperty is thrown, so an
        // empty object {} fails here.
        return SearcherResponse.ResultSet(
            result = result ?: throw Util.missingProperty("result", "Result", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: SearcherResponse.ResultSet?) {
        // Null values are rejected. Callers that may pass null must wrap the adapter with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("Result")
        resultAdapter.toJson(writer, value_.result)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SearcherResponse.ResultSet)"
}
