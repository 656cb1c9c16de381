/*
 * Converts a Description object, whose single known key is NextActionText, to and from
 * GetRainRiskResponse.Description. Reading walks the object key by key and ignores every other
 * key.
 */
package jp.co.weltalin.android.weather.data.weather.disaster

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class GetRainRiskResponse_DescriptionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetRainRiskResponse.Description>() {
    /**
     * Index 0 in the when below means NextActionText because it is the only entry here.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("NextActionText")

    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "nextActionText")

    override fun fromJson(reader: JsonReader): GetRainRiskResponse.Description {
        var nextActionText: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> nextActionText = stringAdapter.fromJson(reader)
                -1 -> {
                    // An unknown key is dropped whole, name first and then value, so any object or
                    // array under it is skipped without being parsed.
                    reader.skipName()
                    reader.skipValue()
                }

            }
        }
        // The closing brace must be consumed here so that the enclosing adapter can go on reading.
        reader.endObject()
        return GetRainRiskResponse.Description(nextActionText)
    }

    override fun toJson(writer: JsonWriter, value: GetRainRiskResponse.Description?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("NextActionText")
        stringAdapter.toJson(writer, value.nextActionText)
        writer.endObject()
    }

    override fun toString() = "GeneratedJsonAdapter(GetRainRiskResponse.Description)"
}
