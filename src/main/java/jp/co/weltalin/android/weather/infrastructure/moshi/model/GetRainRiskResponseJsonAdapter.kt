/*
 * Reads and writes the top-level rain risk response, whose only recognised key is ResultSet. The
 * nested object goes to the ResultSet adapter obtained from Moshi, so parsing descends through the
 * ResultSet, Result, Risk and Description adapters in turn. Because resultSet is nullable, an
 * empty object, a null value or an object of only unknown keys still yields a response with
 * resultSet null.
 */
package jp.co.weltalin.android.weather.infrastructure.moshi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class GetRainRiskResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetRainRiskResponse>() {
    val options: JsonReader.Options = JsonReader.Options.of("ResultSet")

    val nullableResultSetAdapter: JsonAdapter<GetRainRiskResponse.ResultSet?> =
        moshi.adapter(
            GetRainRiskResponse.ResultSet::class.java,
            emptySet(),
            "resultSet"
        )

    override fun fromJson(reader: JsonReader): GetRainRiskResponse {
        var resultSet: GetRainRiskResponse.ResultSet? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> resultSet = nullableResultSetAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the whole value, including any nested object or array,
                    // which leaves the reader at the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return GetRainRiskResponse(
            resultSet = resultSet
        )
    }

    override fun toJson(writer: JsonWriter, value_: GetRainRiskResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ResultSet")
        nullableResultSetAdapter.toJson(writer, value_.resultSet)
        writer.endObject()
    }

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("GetRainRiskResponse").append(')')
    }
}
