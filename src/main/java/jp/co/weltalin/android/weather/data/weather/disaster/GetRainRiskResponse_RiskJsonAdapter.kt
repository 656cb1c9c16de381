/*
 * Maps a single Risk item, with Type, Code, Text and a nested Description, to and from JSON.
 * Reading walks the object key by key and fills four locals that start as null, then builds the
 * Risk once the closing brace is consumed. Writing emits all four keys in that same fixed order.
 */
package jp.co.weltalin.android.weather.data.weather.disaster

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class GetRainRiskResponse_RiskJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetRainRiskResponse.Risk>() {
    /**
     * The indices 0 to 3 in the when below follow this order; for example, Text matches index 2
     * and sets text.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("Type", "Code", "Text", "Description")

    /**
     * One String adapter serves Type, Code and Text, since all three have the same type.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "type")

    private val descriptionAdapter: JsonAdapter<GetRainRiskResponse.Description?> =
        moshi.adapter(GetRainRiskResponse.Description::class.java, emptySet(), "description")

    override fun fromJson(reader: JsonReader): GetRainRiskResponse.Risk {
        var type: String? = null
        var code: String? = null
        var text: String? = null
        var description: GetRainRiskResponse.Description? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> type = stringAdapter.fromJson(reader)
                1 -> code = stringAdapter.fromJson(reader)
                2 -> text = stringAdapter.fromJson(reader)
                // Description is parsed by the adapter that Moshi resolves for that type when this
                // adapter is built.
                3 -> description = descriptionAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

            }
        }
        reader.endObject()
        return GetRainRiskResponse.Risk(type, code, text, description)
    }

    override fun toJson(writer: JsonWriter, value: GetRainRiskResponse.Risk?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("Type")
        stringAdapter.toJson(writer, value.type)
        writer.name("Code")
        stringAdapter.toJson(writer, value.code)
        writer.name("Text")
        stringAdapter.toJson(writer, value.text)
        writer.name("Description")
        descriptionAdapter.toJson(writer, value.description)
        writer.endObject()
    }

    override fun toString() = "GeneratedJsonAdapter(GetRainRiskResponse.Risk)"
}
