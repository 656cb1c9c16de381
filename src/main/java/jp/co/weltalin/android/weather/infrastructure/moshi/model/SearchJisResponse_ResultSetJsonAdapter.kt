/*
 * Decodes and encodes the "ResultSet" object, which holds the list of search results under the key
 * "Result". Moshi builds the list adapter from a List<SearchJisResponse.Result> type, so each
 * element is parsed by the adapter for a single result. Other keys are skipped, and the list is
 * wrapped in SearchJisResponse.ResultSet.
 */
package jp.co.weltalin.android.weather.infrastructure.moshi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SearchJisResponse_ResultSetJsonAdapter(moshi: Moshi) :
    JsonAdapter<SearchJisResponse.ResultSet>() {
    private val options = JsonReader.Options.of("Result")
    /**
     * The parameterized type is needed because List::class.java alone gives Moshi no element type.
     */
    private val resultAdapter = moshi.adapter<List<SearchJisResponse.Result>>(
        Types.newParameterizedType(List::class.java, SearchJisResponse.Result::class.java),
        emptySet(),
        "result"
    )

    override fun fromJson(reader: JsonReader): SearchJisResponse.ResultSet {
        var results: List<SearchJisResponse.Result>? = null
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> results = resultAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("result", "Result", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // An empty array gives an empty list, but an absent "Result" key throws.
        return SearchJisResponse.ResultSet(
            results ?: throw Util.missingProperty("result", "Result", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: SearchJisResponse.ResultSet?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("Result")
        resultAdapter.toJson(writer, value.result)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SearchJisResponse.ResultSet)"
}
