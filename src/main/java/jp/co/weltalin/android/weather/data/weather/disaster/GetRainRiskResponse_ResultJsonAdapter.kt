/*
 * Maps one Result entry, with its Risk list and RefTime string, to and from JSON. The Risk list is
 * read through a List<Risk> adapter built with Types.newParameterizedType, so each element is
 * handed to whatever adapter Moshi resolves for Risk.
 */
package jp.co.weltalin.android.weather.data.weather.disaster

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class GetRainRiskResponse_ResultJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetRainRiskResponse.Result>() {
    /**
     * The order sets the indices: Risk is 0 and RefTime is 1, so a reorder here must also be made
     * in the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("Risk", "RefTime")

    private val riskListAdapter: JsonAdapter<List<GetRainRiskResponse.Risk>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, GetRainRiskResponse.Risk::class.java),
        emptySet(), "risk"
    )

    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "refTime")

    override fun fromJson(reader: JsonReader): GetRainRiskResponse.Result {
        // Both start as null, so a key that never appears leaves its property null in the built
        // Result.
        var risk: List<GetRainRiskResponse.Risk>? = null
        var refTime: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> risk = riskListAdapter.fromJson(reader)
                1 -> refTime = stringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

            }
        }
        reader.endObject()
        return GetRainRiskResponse.Result(risk, refTime)
    }

    override fun toJson(writer: JsonWriter, value: GetRainRiskResponse.Result?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Keys are written in a fixed order, Risk then RefTime, whatever order they were read in.
        writer.name("Risk")
        riskListAdapter.toJson(writer, value.risk)
        writer.name("RefTime")
        stringAdapter.toJson(writer, value.refTime)
        writer.endObject()
    }

    override fun toString() = "GeneratedJsonAdapter(GetRainRiskResponse.Result)"
}
