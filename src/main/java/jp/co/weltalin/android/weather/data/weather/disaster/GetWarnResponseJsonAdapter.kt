/*
 * Reads and writes the top-level response object, whose only recognised key is ResultSet. Decoding
 * of ResultSet itself goes to whatever adapter the supplied Moshi returns for that type. Unknown
 * keys are skipped, so extra fields in the payload don't break parsing.
 */
package jp.co.weltalin.android.weather.data.weather.disaster

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GetWarnResponseJsonAdapter(moshi: Moshi) : JsonAdapter<GetWarnResponse>() {
    /**
     * selectName returns 0 for ResultSet and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("ResultSet")
    private val nullableResultSetAdapter: JsonAdapter<GetWarnResponse.ResultSet> =
        moshi.adapter(GetWarnResponse.ResultSet::class.java, emptySet(), "resultSet")

    override fun toString(): String =
        buildString(37) { append("GeneratedJsonAdapter(").append("GetWarnResponse").append(')') }

    override fun toJson(writer: JsonWriter, value_: GetWarnResponse?) {
        if (value_ != null) {
            writer.beginObject()
            writer.name("ResultSet")
            nullableResultSetAdapter.toJson(writer, value_.resultSet)
            writer.endObject()
            return
        }
        // A null top-level value is rejected, so callers that need null must wrap this adapter
        // with nullSafe().
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    override fun fromJson(reader: JsonReader): GetWarnResponse {
        reader.beginObject()
        var resultSet: GetWarnResponse.ResultSet? = null
        while (reader.hasNext()) {
            val selectName = reader.selectName(options)
            if (selectName != -1) {
                if (selectName == 0) {
                    // An explicit JSON null for ResultSet fails here at once instead of being
                    // stored.
                    resultSet = nullableResultSetAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("resultSet", "ResultSet", reader)
                }
            } else {
                reader.skipName()
                reader.skipValue()
            }
        }
        reader.endObject()
        if (resultSet != null) {
            return GetWarnResponse(resultSet)
        }
        // Reached when ResultSet never appeared, for example with an empty object {}.
        throw Util.missingProperty("resultSet", "ResultSet", reader)
    }
}
