/*
 * Reads and writes one Result entry of the rain risk response: a list of Risk objects under Risk
 * and a RefTime string. The list is read through a List adapter that Moshi builds from the
 * parameterised type, and that adapter uses the Risk adapter for every element. Both fields are
 * optional, so a missing key or JSON null leaves the field null, and unknown keys are skipped.
 */
package jp.co.weltalin.android.weather.infrastructure.moshi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class GetRainRiskResponse_ResultJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetRainRiskResponse.Result>() {
    val options: JsonReader.Options = JsonReader.Options.of(
        "Risk",
        "RefTime"
    )

    /**
     * The parameterised List type makes Moshi read each element of the JSON array as a Risk.
     */
    val nullableListOfRiskAdapter: JsonAdapter<List<GetRainRiskResponse.Risk>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java, GetRainRiskResponse.Risk::class.java),
            emptySet(),
            "risk"
        )

    val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "refTime"
    )

    override fun fromJson(reader: JsonReader): GetRainRiskResponse.Result {
        var risk: List<GetRainRiskResponse.Risk>? = null
        var refTime: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> risk = nullableListOfRiskAdapter.fromJson(reader)
                1 -> refTime = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An empty Risk array gives an empty list rather than null, so callers can tell an absent
        // key from an empty one.
        return GetRainRiskResponse.Result(
            risk = risk,
            refTime = refTime
        )
    }

    override fun toJson(writer: JsonWriter, value_: GetRainRiskResponse.Result?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("Risk")
        nullableListOfRiskAdapter.toJson(writer, value_.risk)
        writer.name("RefTime")
        nullableStringAdapter.toJson(writer, value_.refTime)
        writer.endObject()
    }

    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("GetRainRiskResponse.Result").append(')')
    }
}
