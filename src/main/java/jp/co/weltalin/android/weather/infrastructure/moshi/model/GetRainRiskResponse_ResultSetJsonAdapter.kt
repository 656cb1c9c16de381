/*
 * Reads and writes the ResultSet object, whose only recognised key is Result, an array of Result
 * entries. The array goes to a Moshi List adapter built for Result elements, which calls the
 * Result adapter for each element. A missing key or JSON null leaves result null, and any other
 * key is skipped together with its whole value.
 */
package jp.co.weltalin.android.weather.infrastructure.moshi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class GetRainRiskResponse_ResultSetJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetRainRiskResponse.ResultSet>() {
    val options: JsonReader.Options = JsonReader.Options.of("Result")

    val nullableListOfResultAdapter: JsonAdapter<List<GetRainRiskResponse.Result>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java, GetRainRiskResponse.Result::class.java),
            emptySet(),
            "result"
        )

    override fun fromJson(reader: JsonReader): GetRainRiskResponse.ResultSet {
        var result: List<GetRainRiskResponse.Result>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName matches the name against options and consumes it, so branch 0 reads the
            // value directly. On -1 the name is unknown and still pending, which is why skipName
            // comes before skipValue.
            when (reader.selectName(options)) {
                0 -> result = nullableListOfResultAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return GetRainRiskResponse.ResultSet(
            result = result
        )
    }

    override fun toJson(writer: JsonWriter, value_: GetRainRiskResponse.ResultSet?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("Result")
        nullableListOfResultAdapter.toJson(writer, value_.result)
        writer.endObject()
    }

    override fun toString(): String = buildString(51) {
        append("GeneratedJsonAdapter(").append("GetRainRiskResponse.ResultSet").append(')')
    }
}
