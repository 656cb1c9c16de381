/*
 * Reads and writes GetNewsResponse with Moshi's streaming JsonReader and JsonWriter, handling only
 * the outer object and handing the ResultSet value to the adapter Moshi supplies for that type.
 * The options table is built once in the constructor, so selectName can match a key by its index
 * instead of comparing strings on every read.
 */
package jp.co.weltalin.android.weather.infrastructure.moshi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GetNewsResponseJsonAdapter(
        moshi: Moshi
) : JsonAdapter<GetNewsResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("ResultSet")
    private val resultSetAdapter: JsonAdapter<GetNewsResponse.ResultSet> =
            moshi.adapter<GetNewsResponse.ResultSet>(GetNewsResponse.ResultSet::class.java,
            emptySet(), "resultSet")

    override fun fromJson(reader: JsonReader): GetNewsResponse {
        var resultSet: GetNewsResponse.ResultSet? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null under ResultSet fails here, and a missing key fails after the
                    // loop, so both cases throw rather than build a partial response.
                    resultSet = resultSetAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("resultSet", "ResultSet", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return GetNewsResponse(
                resultSet = resultSet ?: throw Util.missingProperty("resultSet", "ResultSet",
                reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: GetNewsResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ResultSet")
        resultSetAdapter.toJson(writer, value.resultSet)
        writer.endObject()
    }

    /**
     * 37 is the exact length of the returned text: 21 characters for "GeneratedJsonAdapter(", 15
     * for the type name and 1 for the closing bracket.
     */
    override fun toString(): String = buildString(37) { 
            append("GeneratedJsonAdapter(").append("GetNewsResponse").append(')') }
}
