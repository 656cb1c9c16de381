/*
 * Reads and writes the Description of a rain risk entry, a JSON object whose only recognised key
 * is NextActionText. The text is optional: a missing key or a JSON null leaves nextActionText
 * null. Unknown keys are skipped, so any JSON object parses.
 */
package jp.co.weltalin.android.weather.infrastructure.moshi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class GetRainRiskResponse_DescriptionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetRainRiskResponse.Description>() {
    val options: JsonReader.Options = JsonReader.Options.of("NextActionText")

    val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "nextActionText"
    )

    override fun fromJson(reader: JsonReader): GetRainRiskResponse.Description {
        var nextActionText: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If NextActionText appears more than once, the last value is kept.
                0 -> nextActionText = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return GetRainRiskResponse.Description(
            nextActionText = nextActionText
        )
    }

    /**
     * A null value_ throws, so callers that may hold a null Description must wrap this adapter
     * with nullSafe(). A null nextActionText inside a present object is passed to the string
     * adapter as usual.
     */
    override fun toJson(writer: JsonWriter, value_: GetRainRiskResponse.Description?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("NextActionText")
        nullableStringAdapter.toJson(writer, value_.nextActionText)
        writer.endObject()
    }

    override fun toString(): String = buildString(53) {
        append("GeneratedJsonAdapter(").append("GetRainRiskResponse.Description").append(')')
    }
}
