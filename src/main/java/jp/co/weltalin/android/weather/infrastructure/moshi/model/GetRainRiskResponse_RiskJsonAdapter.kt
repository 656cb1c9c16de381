/*
 * Reads and writes one Risk entry: the strings Type, Code and Text and an optional nested
 * Description object. The three strings share one nullable String adapter, and the Description
 * object is read by the adapter Moshi supplies for that class. Every field is optional, so missing
 * keys or JSON nulls give null properties, and unknown keys are skipped.
 */
package jp.co.weltalin.android.weather.infrastructure.moshi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class GetRainRiskResponse_RiskJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetRainRiskResponse.Risk>() {
    val options: JsonReader.Options = JsonReader.Options.of(
        "Type",
        "Code",
        "Text",
        "Description"
    )

    /**
     * This adapter is used for Type, Code and Text alike. The "type" label only names the field in
     * error messages.
     */
    val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "type"
    )

    val nullableDescriptionAdapter: JsonAdapter<GetRainRiskResponse.Description?> =
        moshi.adapter(GetRainRiskResponse.Description::class.java, emptySet(), "description")

    override fun fromJson(reader: JsonReader): GetRainRiskResponse.Risk {
        var type: String? = null
        var code: String? = null
        var text: String? = null
        var description: GetRainRiskResponse.Description? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Keys may come in any order, because each branch only fills its local variable and
            // the Risk is built after the loop.
            when (reader.selectName(options)) {
                0 -> type = nullableStringAdapter.fromJson(reader)
                1 -> code = nullableStringAdapter.fromJson(reader)
                2 -> text = nullableStringAdapter.fromJson(reader)
                3 -> description = nullableDescriptionAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return GetRainRiskResponse.Risk(
            type = type,
            code = code,
            text = text,
            description = description
        )
    }

    override fun toJson(writer: JsonWriter, value_: GetRainRiskResponse.Risk?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Names are written in the fixed order Type, Code, Text, Description, whatever order they
        // were read in.
        writer.beginObject()
        writer.name("Type")
        nullableStringAdapter.toJson(writer, value_.type)
        writer.name("Code")
        nullableStringAdapter.toJson(writer, value_.code)
        writer.name("Text")
        nullableStringAdapter.toJson(writer, value_.text)
        writer.name("Description")
        nullableDescriptionAdapter.toJson(writer, value_.description)
        writer.endObject()
    }

    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("GetRainRiskResponse.Risk").append(')')
    }
}
