/*
 * Reads and writes the outer JSON object of a search response, whose only recognised key is
 * "ResultSet". fromJson walks the object's keys, passes the "ResultSet" value to a nested adapter
 * obtained from Moshi, skips every other key, and wraps the decoded value in SearchJisResponse.
 * toJson writes that same single key back.
 */
package jp.co.weltalin.android.weather.infrastructure.moshi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SearchJisResponseJsonAdapter(moshi: Moshi) : JsonAdapter<SearchJisResponse>() {
    /**
     * selectName returns 0 for "ResultSet" and -1 for any other key.
     */
    private val options = JsonReader.Options.of("ResultSet")
    private val resultSetAdapter =
        moshi.adapter<SearchJisResponse.ResultSet>(
            SearchJisResponse.ResultSet::class.java,
            emptySet(),
            "resultSet",
        )

    override fun fromJson(reader: JsonReader): SearchJisResponse {
        var resultSet: SearchJisResponse.ResultSet? = null
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> resultSet = resultSetAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("resultSet", "ResultSet", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // A body with no "ResultSet" key, such as {}, fails here instead of yielding an empty
        // response.
        return SearchJisResponse(
            resultSet ?: throw Util.missingProperty("resultSet", "ResultSet", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: SearchJisResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ResultSet")
        resultSetAdapter.toJson(writer, value.resultSet)
        writer.endObject()
    }

    override fun toString() = "GeneratedJsonAdapter(SearchJisResponse)"
}
