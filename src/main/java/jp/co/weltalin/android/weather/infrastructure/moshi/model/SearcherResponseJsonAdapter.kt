/*
 * Reads and writes the top-level object of a SearcherResponse, whose single recognised key is
 * "ResultSet". fromJson loops over the keys and passes the "ResultSet" value to the ResultSet
 * adapter that Moshi supplies. It discards other keys along with their values and builds
 * SearcherResponse once the object is closed. toJson emits that one key.
 */
package jp.co.weltalin.android.weather.infrastructure.moshi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SearcherResponseJsonAdapter(moshi: Moshi) : JsonAdapter<SearcherResponse>() {
    private val options = JsonReader.Options.of("ResultSet")
    private val resultSetAdapter =
        moshi.adapter<SearcherResponse.ResultSet>(
            SearcherResponse.ResultSet::class.java,
            emptySet(),
            "resultSet",
        )

    override fun fromJson(reader: JsonReader): SearcherResponse {
        var resultSet: SearcherResponse.ResultSet? = null
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A "ResultSet": null value throws at once, which is a separate failure from the
                // missing-key case below.
                0 -> resultSet = resultSetAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("resultSet", "ResultSet", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        return SearcherResponse(
            resultSet ?: throw Util.missingProperty("resultSet", "ResultSet", reader)
        )
    }

    /**
     * Null values are rejected, so callers writing a nullable SearcherResponse must wrap this
     * adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: SearcherResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ResultSet")
        resultSetAdapter.toJson(writer, value.resultSet)
        writer.endObject()
    }

    override fun toString() = "GeneratedJsonAdapter(SearcherResponse)"
}
