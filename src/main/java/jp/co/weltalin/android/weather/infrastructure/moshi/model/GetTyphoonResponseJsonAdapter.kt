/*
 * Reads and writes GetTyphoonResponse as a JSON object carrying one required member, ResultSet,
 * whose content is parsed by the adapter Moshi returns for GetTyphoonResponse.ResultSet. Unknown
 * keys are skipped. A ResultSet that is null in the JSON fails right away with unexpectedNull,
 * while one that never appears fails with missingProperty after the object is closed. toJson
 * rejects a null value and writes the single key back.
 */
package jp.co.weltalin.android.weather.infrastructure.moshi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GetTyphoonResponseJsonAdapter(moshi: Moshi) : JsonAdapter<GetTyphoonResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("ResultSet")
    private val resultSetAdapter: JsonAdapter<GetTyphoonResponse.ResultSet> =
        moshi.adapter(GetTyphoonResponse.ResultSet::class.java, emptySet(), "resultSet")

    override fun fromJson(reader: JsonReader): GetTyphoonResponse {
        var resultSet: GetTyphoonResponse.ResultSet? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // With a duplicate ResultSet key, both values are parsed and the last one is
                    // kept.
                    resultSet = resultSetAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("resultSet", "ResultSet", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (resultSet == null) {
            throw Util.missingProperty("resultSet", "ResultSet", reader)
        }
        return GetTyphoonResponse(resultSet)
    }

    override fun toJson(writer: JsonWriter, value: GetTyphoonResponse?) {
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
        append("GeneratedJsonAdapter(").append("GetTyphoonResponse").append(')')
    }
}
