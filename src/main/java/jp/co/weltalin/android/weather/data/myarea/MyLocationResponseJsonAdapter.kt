/*
 * Converts the top-level location response object to MyLocationResponse, reading only the
 * "ResultSet" key and skipping all others. The nested object, including its list of results, is
 * handed to the ResultSet adapter that Moshi resolves at construction.
 */
package jp.co.weltalin.android.weather.data.myarea

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MyLocationResponseJsonAdapter(moshi: Moshi) : JsonAdapter<MyLocationResponse>() {

    /**
     * Index 0 of these options is the "ResultSet" branch in fromJson.
     */
    private val nameOptions: JsonReader.Options = JsonReader.Options.of("ResultSet")

    private val resultSetAdapter = moshi.adapter<MyLocationResponse.ResultSet>(
        MyLocationResponse.ResultSet::class.java, emptySet(), "resultSet",
    )

    override fun fromJson(reader: JsonReader): MyLocationResponse {
        reader.beginObject()
        var resultSet: MyLocationResponse.ResultSet? = null
        while (reader.hasNext()) {
            when (reader.selectName(nameOptions)) {
                0 -> {
                    // A null "ResultSet" fails here with unexpectedNull; a later duplicate key
                    // overwrites an earlier one.
                    resultSet = resultSetAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "resultSet", "ResultSet", reader,
                    )
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reached with resultSet null only when the key never matched, e.g. for {} or
        // {"resultSet":{}}, since matching is case-sensitive.
        return MyLocationResponse(
            resultSet = resultSet ?: throw Util.missingProperty("resultSet", "ResultSet", reader)
        )
    }

    override fun toJson(writer: JsonWriter, myLocationResponse: MyLocationResponse?) {
        // A null input is refused here instead of being written as JSON null.
        if (myLocationResponse == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("ResultSet")
        resultSetAdapter.toJson(writer, myLocationResponse.resultSet)
        writer.endObject()
    }

    /**
     * 21 + 18 + 1 = 40, the exact output length.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(")
        append("MyLocationResponse")
        append(')')
    }
}
