/*
 * Converts the top-level GetNewsResponse object, whose only recognised key is "ResultSet". Its
 * value is handed to the ResultSet adapter obtained from Moshi, which in turn decodes the Result
 * list. Other keys are skipped, and a missing or null ResultSet throws.
 */
package jp.co.weltalin.android.weather.data.news

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GetNewsResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<GetNewsResponse>() {
    /**
     * "ResultSet" is index 0, the branch in fromJson that reads it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("ResultSet")

    private val resultSetAdapter: JsonAdapter<GetNewsResponse.ResultSet> =
        moshi.adapter(GetNewsResponse.ResultSet::class.java, emptySet(), "resultSet")

    override fun fromJson(reader: JsonReader): GetNewsResponse {
        var resultSet: GetNewsResponse.ResultSet? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null is rejected here. An absent key is caught after endObject.
                0 -> resultSet = resultSetAdapter.fromJson(reader) ?: throw Util.unexpectedNull("resultSet",
                        "ResultSet", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Construction happens only after endObject, so a missing key is reported once the whole
        // object has been consumed.
        return GetNewsResponse(resultSet = resultSet ?: throw Util.missingProperty("resultSet",
                "ResultSet", reader))
    }

    /**
     * Null input throws. Output is always a one-key object.
     */
    override fun toJson(writer: JsonWriter, response: GetNewsResponse?) {
        if (response == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ResultSet")
        resultSetAdapter.toJson(writer, response.resultSet)
        writer.endObject()
    }

    /**
     * 37 is the length of "GeneratedJsonAdapter(GetNewsResponse)": 21 + 15 + 1.
     */
    override fun toString(): String =
        buildString(37) {
            append("GeneratedJsonAdapter(").append("GetNewsResponse").append(')')
        }
}
