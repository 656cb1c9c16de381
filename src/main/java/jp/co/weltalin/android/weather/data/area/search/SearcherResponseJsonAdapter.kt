/*
 * Converts the top-level SearcherResponse to and from a JSON object whose single recognised key,
 * ResultSet, is passed whole to the adapter Moshi resolves for SearcherResponse.ResultSet. That
 * adapter in turn reads the Result list. Other top-level keys are skipped. A response missing
 * ResultSet, or giving it as null, raises an exception instead of returning an object.
 */
package jp.co.weltalin.android.weather.data.area.search

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("UNREACHABLE_CODE")
class SearcherResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SearcherResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("ResultSet")

    private val resultSetAdapter: JsonAdapter<SearcherResponse.ResultSet> = moshi.adapter(
        SearcherResponse.ResultSet::class.java,
        emptySet(), "resultSet")

    override fun fromJson(reader: JsonReader): SearcherResponse {
        var resultSet: SearcherResponse.ResultSet? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // The nested adapter consumes the entire ResultSet value, so the reader is
                // positioned at the next top-level key when the loop continues.
                0 -> resultSet = this.resultSetAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("resultSet", "ResultSet", reader)
            }
        }
        reader.endObject()
        // This check runs only after endObject, so a missing ResultSet is reported once the object
        // has been consumed.
        @Suppress("USELESS_CAST") val parsed = SearcherResponse(
            resultSet = resultSet ?: throw Util.missingProperty("resultSet", "ResultSet", reader))
        return parsed as SearcherResponse
    }

    override fun toJson(writer: JsonWriter, value_: SearcherResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ResultSet")
        this.resultSetAdapter.toJson(writer, value_.resultSet)
        writer.endObject()
    }

    /**
     * 38 is the exact length of the label.
     */
    override fun toString(): String = buildString(38) { append("GeneratedJsonAdapter(SearcherResponse)") }
}
