/*
 * Converts a SearchJisResponse.ResultSet to and from a JSON object whose only recognised key,
 * Result, holds an array. That array is read as a java.util.List of Result, and each element is
 * handed to whatever adapter Moshi resolves for SearchJisResponse.Result. Any other key is
 * skipped.
 */
package jp.co.weltalin.android.weather.data.area.search

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("UNREACHABLE_CODE")
class SearchJisResponse_ResultSetJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SearchJisResponse.ResultSet>() {
    private val options: JsonReader.Options = JsonReader.Options.of("Result")

    /**
     * MutableList::class.java is java.util.List on the JVM, and Moshi's built-in collection
     * adapters read that type from a JSON array.
     */
    private val resultAdapter: JsonAdapter<List<SearchJisResponse.Result>> = moshi.adapter(
        Types.newParameterizedType(
            MutableList::class.java,
            SearchJisResponse.Result::class.java
        ), emptySet(), "result"
    )

    override fun fromJson(reader: JsonReader): SearchJisResponse.ResultSet {
        var result: List<SearchJisResponse.Result>? = null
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
        // An empty array yields an empty list and passes this check; only a missing Result key
        // fails here, after the object has been fully read.
        @Suppress("USELESS_CAST") val parsed = SearchJisResponse.ResultSet(
            result = result ?: throw Util.missingProperty("result", "Result", reader)
        )
        return parsed as SearchJisResponse.ResultSet
    }

    override fun toJson(writer: JsonWriter, value_: SearchJisResponse.ResultSet?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("Result")
        // The list adapter writes each element through the element adapter, in list order.
        this.resultAdapter.toJson(writer, value_.result)
        writer.endObject()
    }

    /**
     * 49 is the exact length of the label.
     */
    override fun toString(): String =
        buildString(49) { append("GeneratedJsonAdapter(SearchJisResponse.ResultSet)") }
}
