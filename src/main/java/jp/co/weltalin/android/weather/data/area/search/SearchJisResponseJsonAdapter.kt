/*
 * Converts between JSON and SearchJisResponse by handing the "ResultSet" value to the
 * SearchJisResponse.ResultSet adapter that Moshi supplies at construction. fromJson ignores
 * unknown keys and fails if ResultSet is absent or null. toJson writes only that key.
 */
package jp.co.weltalin.android.weather.data.area.search

import util.GeneratedAdapterNames

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SearchJisResponseJsonAdapter(moshi: Moshi) : JsonAdapter<SearchJisResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "ResultSet",
    )
    private val resultSetAdapter: JsonAdapter<SearchJisResponse.ResultSet> =
        moshi.adapter<SearchJisResponse.ResultSet>(
            SearchJisResponse.ResultSet::class.java,
            emptySet(),
            "resultSet",
        )

    override fun toString(): String = GeneratedAdapterNames.buildName(
        39,
        "GeneratedJsonAdapter(SearchJisResponse)",
        "toString(...)",
    )

    override fun fromJson(reader: JsonReader): SearchJisResponse {
        var resultSet: SearchJisResponse.ResultSet? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Index 0 is "ResultSet"; any other key yields -1, and skipName plus skipValue discard
            // it, so a nested unknown object is passed over whole.
            when (reader.selectName(this.options)) {
                0 -> resultSet = this.resultSetAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("resultSet", "ResultSet", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // resultSet stays null only when the key never appeared, and missingProperty reports that
        // case together with the reader's path.
        return SearchJisResponse(
            resultSet = resultSet ?: throw Util.missingProperty("resultSet", "ResultSet", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: SearchJisResponse?) {
        // Writing null is refused rather than emitting a JSON null.
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        writer.beginObject()
        writer.name("ResultSet")
        this.resultSetAdapter.toJson(writer, value.resultSet)
        writer.endObject()
    }
}
