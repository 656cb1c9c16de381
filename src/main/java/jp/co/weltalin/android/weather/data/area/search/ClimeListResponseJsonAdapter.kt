/*
 * Reads and writes the top-level ClimeListResponse object with Moshi, handing its single known
 * key, ResultSet, to a nested adapter that it gets from the Moshi instance. Parsing walks the
 * object's keys, keeps the last ResultSet value it sees and skips any other key. It throws if
 * ResultSet never appeared or was null.
 */
package jp.co.weltalin.android.weather.data.area.search

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class ClimeListResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ClimeListResponse>() {
    private val options: JsonReader.Options

    private val resultSetAdapter: JsonAdapter<ClimeListResponse.ResultSet>

    init {
        options = JsonReader.Options.of("ResultSet")
        resultSetAdapter = moshi.adapter(ClimeListResponse.ResultSet::class.java, setOf(), "resultSet")
    }

    override fun fromJson(reader: JsonReader): ClimeListResponse {
        var resultSet: ClimeListResponse.ResultSet? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the option index, 0 for ResultSet, or -1 for any other name.
            when (reader.selectName(options)) {
                0 -> resultSet = resultSetAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "resultSet",
                    "ResultSet",
                    reader
                )
                -1 -> {
                    // An unmatched name is not consumed by selectName, so both the name and its
                    // value must be skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ClimeListResponse(resultSet = resultSet ?: throw Util.missingProperty("resultSet", "ResultSet", reader))
    }

    override fun toJson(writer: JsonWriter, value: ClimeListResponse?) {
        if (value == null) {
            // Nulls are refused here, and callers who need them must wrap the adapter with
            // nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ResultSet")
        resultSetAdapter.toJson(writer, value.resultSet)
        writer.endObject()
    }

    override fun toString(): String {
        // 39 is only the initial capacity: 21 characters for the prefix, 17 for the class name and
        // 1 for the parenthesis.
        return buildString(39) {
            append("GeneratedJsonAdapter(").append("ClimeListResponse").append(')')
        }
    }
}
