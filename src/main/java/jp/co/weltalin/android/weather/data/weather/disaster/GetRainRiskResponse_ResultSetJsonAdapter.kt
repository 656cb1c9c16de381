/*
 * Converts the ResultSet wrapper, whose only known key, Result, holds a list of Result entries. It
 * sits between the top-level adapter and the Result adapter: parsing goes down through a
 * List<Result> adapter, and writing puts the list back under the same key.
 */
package jp.co.weltalin.android.weather.data.weather.disaster

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class GetRainRiskResponse_ResultSetJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetRainRiskResponse.ResultSet>() {
    private val options: JsonReader.Options = JsonReader.Options.of("Result")

    /**
     * The list adapter is looked up once, when this adapter is built, and is reused for every read
     * and write.
     */
    private val resultListAdapter: JsonAdapter<List<GetRainRiskResponse.Result>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, GetRainRiskResponse.Result::class.java),
        emptySet(), "result"
    )

    override fun fromJson(reader: JsonReader): GetRainRiskResponse.ResultSet {
        var result: List<GetRainRiskResponse.Result>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> result = resultListAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    // skipValue consumes the whole value of an unknown key, so the loop stays
                    // lined up on the next name.
                    reader.skipValue()
                }

            }
        }
        reader.endObject()
        return GetRainRiskResponse.ResultSet(result)
    }

    override fun toJson(writer: JsonWriter, value: GetRainRiskResponse.ResultSet?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("Result")
        resultListAdapter.toJson(writer, value.result)
        writer.endObject()
    }

    override fun toString() = "GeneratedJsonAdapter(GetRainRiskResponse.ResultSet)"
}
