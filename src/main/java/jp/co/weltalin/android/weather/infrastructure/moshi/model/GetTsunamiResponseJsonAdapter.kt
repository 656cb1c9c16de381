/*
 * Converts between a JSON object and a GetTsunamiResponse whose one required member sits under the
 * key ResultSet. fromJson walks the object's names and hands the ResultSet value to the adapter
 * Moshi supplies for GetTsunamiResponse.ResultSet. It skips every other name and fails if the key
 * is absent or null. toJson writes the same single key back through that nested adapter.
 */
package jp.co.weltalin.android.weather.infrastructure.moshi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GetTsunamiResponseJsonAdapter(moshi: Moshi) : JsonAdapter<GetTsunamiResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("ResultSet")
    private val resultSetAdapter: JsonAdapter<GetTsunamiResponse.ResultSet> =
        moshi.adapter(GetTsunamiResponse.ResultSet::class.java, emptySet(), "resultSet")

    override fun fromJson(reader: JsonReader): GetTsunamiResponse {
        var resultSet: GetTsunamiResponse.ResultSet? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    resultSet = resultSetAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("resultSet", "ResultSet", reader)
                }
                -1 -> {
                    // selectName leaves an unmatched name unread, so the name must be skipped
                    // before its value can be skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (resultSet == null) {
            throw Util.missingProperty("resultSet", "ResultSet", reader)
        }
        return GetTsunamiResponse(resultSet)
    }

    override fun toJson(writer: JsonWriter, value: GetTsunamiResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ResultSet")
        resultSetAdapter.toJson(writer, value.resultSet)
        writer.endObject()
    }

    @OptIn(ExperimentalStdlibApi::class)
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("GetTsunamiResponse").append(')')
    }
}
