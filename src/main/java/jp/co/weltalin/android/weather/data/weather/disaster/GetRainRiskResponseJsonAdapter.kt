/*
 * Reads and writes the top-level rain risk object with a JsonReader and JsonWriter. Only the
 * ResultSet key is kept, and its value goes to the adapter Moshi supplies for ResultSet, which
 * handles the nested lists.
 */
package jp.co.weltalin.android.weather.data.weather.disaster

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class GetRainRiskResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetRainRiskResponse>() {
    /**
     * The position of a key in this list is the index selectName returns, so the 0 branch below
     * relies on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("ResultSet")

    private val resultSetAdapter: JsonAdapter<GetRainRiskResponse.ResultSet?> =
        moshi.adapter(GetRainRiskResponse.ResultSet::class.java, emptySet(), "resultSet")

    override fun fromJson(reader: JsonReader): GetRainRiskResponse {
        var resultSet: GetRainRiskResponse.ResultSet? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated ResultSet key overwrites the earlier value, and a missing key leaves
                // it null.
                0 -> resultSet = resultSetAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

            }
        }
        reader.endObject()
        return GetRainRiskResponse(resultSet)
    }

    override fun toJson(writer: JsonWriter, value: GetRainRiskResponse?) {
        if (value == null) {
            // Only a non-null root can be written; callers that write nullable values need the
            // nullSafe wrapper the message names.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ResultSet")
        resultSetAdapter.toJson(writer, value.resultSet)
        writer.endObject()
    }

    override fun toString() = "GeneratedJsonAdapter(GetRainRiskResponse)"
}
