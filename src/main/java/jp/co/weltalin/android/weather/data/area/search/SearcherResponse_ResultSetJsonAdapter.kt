/*
 * Maps a SearcherResponse.ResultSet to and from a JSON object whose one recognised key, Result,
 * holds an array. The list adapter is requested as java.util.List of SearcherResponse.Result, so
 * Moshi decodes each array element with the adapter it resolves for Result. Other keys are
 * ignored.
 */
package jp.co.weltalin.android.weather.data.area.search

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("UNREACHABLE_CODE")
class SearcherResponse_ResultSetJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SearcherResponse.ResultSet>() {
    private val options: JsonReader.Options = JsonReader.Options.of("Result")

    /**
     * On the JVM, MutableList::class.java is java.util.List, which Moshi's built-in collection
     * adapters read from a JSON array.
     */
    private val resultAdapter: JsonAdapter<List<SearcherResponse.Result>> = moshi.adapter(
        Types.newParameterizedType(
            MutableList::class.java,
            SearcherResponse.Result::class.java
        ), emptySet(), "result"
    )

    override fun fromJson(reader: JsonReader): SearcherResponse.ResultSet {
        var result: List<SearcherResponse.Result>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> result = this.resultAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("result", "Result", reader)
            }
        }
        reader.endObject()
        // An empty array passes as an empty list; this check fails only when the Result key never
        // appeared in the object.
        @Suppress("USELESS_CAST") val parsed = SearcherResponse.ResultSet(
            result = result ?: throw Util.missingProperty("result", "Result", reader)
        )
        return parsed as SearcherResponse.ResultSet
    }

    override fun toJson(writer: JsonWriter, value_: SearcherResponse.ResultSet?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("Result")
        // Elements are written one by one through the Result adapter, in list order.
        this.resultAdapter.toJson(writer, value_.result)
        writer.endObject()
    }

    /**
     * 48 matches the label's length exactly.
     */
    override fun toString(): String =
        buildString(48) { append("GeneratedJsonAdapter(SearcherResponse.ResultSet)") }
}
